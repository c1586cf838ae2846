package unnamed;

import kotlin.text.StringsKt;

/**
 * String helper functions.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True when text is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The first count characters of the text (all of it when shorter). */
    public static String truncate(int count, String text) {
        return StringsKt.take(text, count);
    }

    /** The parts of the text between the delimiters. */
    public static java.util.List split(String text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
