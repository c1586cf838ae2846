/*
 * Bullet or numbered list.
 */
package unnamed;

/** The kind of a markdown list. */
public enum ListType {
    BULLET,
    ORDERED
}
