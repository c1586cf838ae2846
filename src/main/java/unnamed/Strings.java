package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** kotlin.text string helpers. */
public final class Strings {
    private Strings() {
    }

    public static List lines(CharSequence text) {
        return StringsKt.lines(text);
    }

    public static boolean containsChar(CharSequence text, char ch) {
        return StringsKt.indexOf(text, ch, 0, false) >= 0;
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimText(String text) {
        return StringsKt.trim(text);
    }

    /** The text after the first delimiter, or missing when the delimiter is absent. */
    public static String substringAfter(String text, String delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }
}
