package unnamed;

import java.util.Arrays;

public final class ShortList extends PrimitiveArrayBuilder {
    public short[] buffer;
    public int size;

    // Copy of the filled part of the buffer
    @Override
    public final Object build() {
        // Only the first size elements are copied, not the spare capacity.
        return Arrays.copyOf(this.buffer, this.size);
    }

    // Grows the buffer to hold at least i elements, at least doubling it
    @Override
    public final void ensureCapacity(int i) {
        short[] current = this.buffer;
        if (current.length < i) {
            // E.g. a buffer of length 8 that needs 10 grows to 16, and one that needs 20 grows to
            // 20.
            int length = current.length << 1;
            if (i >= length) {
                length = i;
            }
            this.buffer = Arrays.copyOf(current, length);
        }
    }

    // Number of stored elements
    @Override
    public final int getPosition() {
        return this.size;
    }
}
