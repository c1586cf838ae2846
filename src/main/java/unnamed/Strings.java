/*
 * Tests whether a character occurs in text, case-sensitively, using Kotlin's indexOf from position
 * 0.
 */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

/** kotlin.text string helpers. */
public final class Strings {
    private Strings() {
    }

    public static boolean containsChar(CharSequence text, char ch) {
        return StringsKt.indexOf(text, ch, 0, false) >= 0;
    }
}
