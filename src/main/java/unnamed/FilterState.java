/*
 * Bundles the lists and set that a filtering pass works on with a mode and its options. The
 * constructor stores the caller's collections themselves, not copies.
 */
package unnamed;

public final class FilterState {
    public final java.util.ArrayList items;

    public final java.util.ArrayList selected;

    public final java.util.ArrayList pending;

    public final java.util.HashSet seen;

    public final byte mode;

    public final Options options;

    public FilterState(java.util.ArrayList items, java.util.ArrayList selected, java.util.ArrayList pending,
                       java.util.HashSet seen, int mode, Options options) {
        this.items = items;
        this.selected = selected;
        this.pending = pending;
        this.seen = seen;
        // The mode is narrowed to a byte, so only the low eight bits of the int argument survive.
        this.mode = (byte) mode;
        this.options = options;
    }
}
