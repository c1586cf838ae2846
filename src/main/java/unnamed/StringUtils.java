/*
 * Java-callable wrappers over Kotlin's text functions, with their optional arguments fixed.
 */
package unnamed;

import kotlin.text.StringsKt;

/**
 * String helper functions.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The first count characters of the text (all of it when shorter). */
    public static String truncate(int count, String text) {
        // A negative count makes Kotlin's take throw IllegalArgumentException.
        return StringsKt.take(text, count);
    }

    /** The parts of the text between the delimiters. */
    public static java.util.List split(String text, String[] delimiters) {
        // Splits case-sensitively, with no limit, and keeps empty parts: "a,,b" split on "," gives
        // a, an empty string and b.
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** The text after the last delimiter, or all of it when there is none. */
    public static String substringAfterLast(String text, String delimiter) {
        // The text itself is the fallback; for example, "a/b/c" on "/" gives "c", and "abc" gives
        // "abc".
        return StringsKt.substringAfterLast(text, delimiter, text);
    }
}
