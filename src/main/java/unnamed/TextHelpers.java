package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** kotlin.text helpers under the renamed build's name: o0 = isBlank, y0 = split. */
public final class TextHelpers {
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static List split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** f0 = CharSequence.contains. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
