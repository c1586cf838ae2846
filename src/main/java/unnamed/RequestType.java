/*
 * The three ways a loaded image can be held to the requested size: exactly, loosely, or chosen
 * automatically.
 */
package unnamed;

/** How exactly a loaded image must match the requested size. */
public enum RequestType {
    EXACT,
    INEXACT,
    AUTOMATIC
}
