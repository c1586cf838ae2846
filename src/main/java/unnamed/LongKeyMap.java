/*
 * A long-keyed map kept in androidx's LongSparseArray, with its keys held sorted.
 */
package unnamed;

import androidx.collection.LongSparseArray;

/** A map from long keys (androidx's LongSparseArray): indexOfKey finds a key's index (negative if absent). */
public final class LongKeyMap {
    public final LongSparseArray<Object> map = new LongSparseArray<>();

    /**
     * The argument is ignored.
     */
    public LongKeyMap(Object unused) {
    }

    public int indexOfKey(long key) {
        return map.indexOfKey(key);
    }

    public void put(long key, Object value) {
        // Replaces any value already stored under the key.
        map.put(key, value);
    }

    public Object get(long key) {
        // Returns null when the key is absent.
        return map.get(key);
    }
}
