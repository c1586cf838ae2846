package unnamed;

import androidx.collection.LongSparseArray;

/** A map from long keys (androidx's LongSparseArray): c finds a key's index (negative if absent), e puts, b gets. */
public final class iy0 {
    public final LongSparseArray<Object> map = new LongSparseArray<>();

    public iy0(Object unused) {
    }

    public int c(long key) {
        return map.indexOfKey(key);
    }

    public void e(long key, Object value) {
        map.put(key, value);
    }

    public Object b(long key) {
        return map.get(key);
    }
}
