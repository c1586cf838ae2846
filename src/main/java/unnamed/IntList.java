/*
 * Growable int buffer: size counts used slots, and values may hold spare capacity.
 */
package unnamed;

import java.util.Arrays;

public final class IntList extends PrimitiveList {
    public int[] values;
    public int size;

    @Override
    public Object build() {
        int[] values = this.values;
        // Only the first size entries are copied, so spare capacity never leaks into the result.
        return Arrays.copyOf(values, size);
    }

    @Override
    public void ensureCapacity(int n) {
        int[] values = this.values;
        if (values.length < n) {
            // Grows to at least double. A length of 10 asked for 12 grows to 20; asked for 25, it
            // grows to 25.
            int doubled = values.length << 1;
            this.values = Arrays.copyOf(values, n < doubled ? doubled : n);
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }
}
