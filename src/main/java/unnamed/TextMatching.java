package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's startsWith under the name the files call it by. */
public final class TextMatching {
    private TextMatching() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
