/*
 * Both ends count: first 2 and last 4 cover indices 2, 3 and 4.
 */
package unnamed;

/** An index range with both ends included. */
public final class IndexRange {
    public final int first;
    public final int last;

    public IndexRange(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
