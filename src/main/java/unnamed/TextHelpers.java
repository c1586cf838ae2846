/*
 * Static wrapper over Kotlin's split with ignoreCase false and limit 0, so every occurrence of a
 * delimiter splits the text and empty parts are kept.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** kotlin.text helpers: isBlank, split and contains. */
public final class TextHelpers {

    public static List split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
