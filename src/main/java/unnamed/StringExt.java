/*
 * Equality, prefix and suffix tests where ignoring case is optional, built on equals,
 * equalsIgnoreCase and regionMatches.
 */
package unnamed;

/** String comparisons that may ignore case. */
public final class StringExt {
    private StringExt() {
    }

    public static boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
        // Two nulls are equal; a null against a non-null is unequal in either order.
        if (first == null) {
            return second == null;
        }
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        // regionMatches answers false when the prefix is longer than the text, and an empty prefix
        // always matches.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }


    /** The characters from start (inclusive) to end (exclusive) as a new string. */
    public static String fromChars(char[] chars, int start, int end) {
        return new String(chars, start, end - start);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        // The offset is where the suffix would start. For example, "Main.KT" with ".kt" and
        // ignoreCase true compares from offset 4 and matches. A longer suffix gives a negative
        // offset, which yields false.
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
