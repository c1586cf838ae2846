/*
 * Folds one value into a running hash. value must not be null, because its hashCode is called
 * directly.
 */
package unnamed;

/** hashCode folding of data classes. */
public final class HashHelper {
    /** (hash + value's hash) * factor. */
    public static int combine(Object value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
