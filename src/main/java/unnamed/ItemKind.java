/*
 * Three values whose declaration order fixes their ordinals at 0, 1 and 2.
 */
package unnamed;

/** The three kinds of item a switch tells apart. */
public enum ItemKind {
    FIRST,
    SECOND,
    THIRD
}
