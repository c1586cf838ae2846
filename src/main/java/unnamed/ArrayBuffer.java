/*
 * Appends into an array that starts with ten slots and doubles when full. size compacts the live
 * entries to the front whenever garbage is set, and valueAt calls it first, so indexes always
 * refer to live entries.
 */
package unnamed;

/** A growing array of values; deleted entries are marked and dropped on the next read of size. */
public final class ArrayBuffer {
    public Object[] values = new Object[10];
    public int count;
    public boolean garbage;

    public ArrayBuffer(Object unused) {
    }

    public void add(Object value) {
        if (count == values.length) {
            values = java.util.Arrays.copyOf(values, count * 2);
        }
        values[count++] = value;
    }

    public int size() {
        if (garbage) {
            int kept = 0;
            // For example, [a, DELETED, b] with count 3 keeps a and b in slots 0 and 1, and count
            // becomes 2.
            for (int i = 0; i < count; i++) {
                if (values[i] != Support.DELETED) {
                    values[kept++] = values[i];
                }
            }
            // The freed tail is cleared so that dropped values are no longer referenced.
            java.util.Arrays.fill(values, kept, count, null);
            count = kept;
            garbage = false;
        }
        return count;
    }

    public Object valueAt(int index) {
        size();
        return values[index];
    }
}
