/*
 * An immutable pair. value is untyped, so any object can be stored against the key.
 */
package unnamed;

/** A key with its value, put into a bundle. */
public final class KeyValuePair {
    public final String key;
    public final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
