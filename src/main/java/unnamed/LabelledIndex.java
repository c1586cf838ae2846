/*
 * An immutable pair of an int index and its display label, set once in the constructor.
 */
package unnamed;

/** A 1-based entry number and the label shown for it. */
public final class LabelledIndex {
    public final int index;
    public final String label;

    public LabelledIndex(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
