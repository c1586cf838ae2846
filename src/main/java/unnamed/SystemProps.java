/*
 * Parses a long system property, falling back to a default when it is unset and failing loudly on
 * bad input.
 */
package unnamed;

/** Reads tuning values from system properties. */
public final class SystemProps {
    private SystemProps() {
    }

    /** The long property, or the default when unset; an error when it is no long in [min, max]. */
    public static long readLongProperty(String name, long defaultValue, long min, long max) {
        String value = System.getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        long parsed;
        try {
            // Surrounding whitespace is trimmed before parsing, so " 42 " reads as 42; the error
            // message still quotes the untrimmed value.
            parsed = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + '\'');
        }
        // Both bounds are inclusive: with min 1 and max 10, the value 10 passes and 11 throws.
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + '\'');
        }
        return parsed;
    }
}
