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
}
