package unnamed;

import androidx.collection.LongSparseArray;

/** androidx LongSparseArray under the renamed build's names: b is get, d is put. */
public final class u21 extends LongSparseArray {
    public u21(int initialCapacity) {
        super(initialCapacity);
    }

    public Object b(long key) {
        return get(key);
    }

    public void d(long key, Object value) {
        put(key, value);
    }
}
