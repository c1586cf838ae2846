/*
 * Folds fields into a data-class hash one at a time: add the field's hash, then multiply by the
 * factor.
 */
package unnamed;

/** Steps of a data class's hashCode. */
public final class HashCodes {
    private HashCodes() {
    }

    /** Adds the boolean's hash to the running hash, then multiplies by the factor. */
    public static int mixBoolean(int hash, int factor, boolean value) {
        // For example, mixBoolean(0, 31, true) gives (0 + 1231) * 31 = 38161. Overflow wraps
        // around, as int arithmetic does.
        return (hash + Boolean.hashCode(value)) * factor;
    }

    /** Adds the text's hash (0 for null) to the running hash, then multiplies by the factor. */
    public static int mix(String text, int hash, int factor) {
        return (hash + java.util.Objects.hashCode(text)) * factor;
    }
}
