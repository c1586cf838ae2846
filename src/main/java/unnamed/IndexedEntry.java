/*
 * Holds one element and its zero-based index, as IndexedIterator hands them out.
 */
package unnamed;

/** A value together with its position in the sequence it came from. */
public final class IndexedEntry {
    public final int index;
    public final Object value;

    public IndexedEntry(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
