/*
 * Pairs a string key with any value, both fixed at construction.
 */
package unnamed;

/** A key with its value, for a bundle. */
public final class BundleEntry {
    public final String key;
    public final Object value;

    public BundleEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
