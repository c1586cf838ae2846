/*
 * Keeps keys and values in parallel arrays, where entry i is keys[i] with values[i]. Only the
 * first size slots count.
 */
package unnamed;

/**
 * Attributes kept as parallel key and value arrays.
 */
public class AttributeArrays {
    public String[] keys = new String[0];
    public String[] values = new String[0];
    public int size;

    /** The index of key, or -1. */
    public int indexOfKey(String key) {
        // The search is linear and the first match wins for duplicate keys. A null key throws
        // NullPointerException, because equals is called on it.
        for (int i = 0; i < size; i++) {
            if (key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }
}
