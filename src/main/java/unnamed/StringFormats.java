/*
 * Puts a prefix before an int's decimal text; for example, prefixed(7, "#") gives "#7".
 */
package unnamed;

public final class StringFormats {
    private StringFormats() {
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }
}
