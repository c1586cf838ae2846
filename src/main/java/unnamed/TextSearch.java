package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's contains under the name the files call it by. */
public final class TextSearch {
    private TextSearch() {
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
