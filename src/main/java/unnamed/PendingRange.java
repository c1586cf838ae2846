/*
 * Holds range bounds that may be stored in reversed order, along with the last start and end
 * requested.
 */
package unnamed;

public final class PendingRange {
    public int end;
    public int maxValue;
    public int min;
    public int minValue;
    public int pendingEnd;
    public int pendingStart;
    public boolean replace;
    public boolean reversed;

    /**
     * Always records both inputs as pending and sets replace. Integer.MIN_VALUE leaves a bound
     * unchanged. When reversed, min takes newEnd and end takes newStart, so (10, MIN_VALUE) leaves
     * min as it was and sets end to 10.
     */
    public final void updateRange(int newStart, int newEnd) {
        this.pendingStart = newStart;
        this.pendingEnd = newEnd;
        this.replace = true;
        if (this.reversed) {
            if (newEnd != Integer.MIN_VALUE) {
                this.min = newEnd;
            }
            if (newStart != Integer.MIN_VALUE) {
                this.end = newStart;
                return;
            }
            return;
        }
        if (newStart != Integer.MIN_VALUE) {
            this.min = newStart;
        }
        if (newEnd != Integer.MIN_VALUE) {
            this.end = newEnd;
        }
    }
}
