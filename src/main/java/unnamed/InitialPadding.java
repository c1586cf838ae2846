/*
 * Holds the four padding sides of a view as immutable ints, in start, top, end and bottom order,
 * each set once by the constructor.
 */
package unnamed;

/** A view's padding before any insets were applied. */
public final class InitialPadding {
    public final int start;
    public final int top;
    public final int end;
    public final int bottom;

    public InitialPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
