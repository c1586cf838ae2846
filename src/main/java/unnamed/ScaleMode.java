/*
 * Lists two scale modes, FILL and FIT, for callers to choose between.
 */
package unnamed;

public enum ScaleMode {
    FILL,
    FIT
}
