/*
 * boundsMatch checks up to four edge comparisons. It succeeds only if every group with any bit set
 * contains the bit for the actual relation. Groups left at zero are skipped, so flags 0 always
 * matches.
 */
package unnamed;

/**
 * A child's edges against the parent's. flags holds, in groups of four bits, which comparisons
 * (greater, equal, less) are wanted for start-start, start-end, end-start and end-end.
 */
public final class ScrollState {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int a, int b) {
        return a > b ? 1 : a == b ? 2 : 4;
    }

    public boolean boundsMatch() {
        // For example, flags 0x3 accepts a childStart at or past parentStart: equal edges give 2,
        // and 2 & 3 is non-zero, while a smaller childStart gives 4, which fails.
        if ((flags & 7) != 0 && (flags & compare(childStart, parentStart)) == 0) {
            return false;
        }
        if ((flags & 0x70) != 0 && (flags & compare(childStart, parentEnd) << 4) == 0) {
            return false;
        }
        if ((flags & 0x700) != 0 && (flags & compare(childEnd, parentStart) << 8) == 0) {
            return false;
        }
        return (flags & 0x7000) == 0 || (flags & compare(childEnd, parentEnd) << 12) != 0;
    }
}
