/*
 * Holds the span index of a staggered-grid child.
 */
package unnamed;

/** The span a staggered-grid child is laid out in; its layout params carry it. */
public final class LayoutConfig {
    /** The span's index among the grid's spans. */
    public final int index;

    public LayoutConfig(int index) {
        this.index = index;
    }
}
