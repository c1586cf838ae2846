package unnamed;

import kotlin.text.StringsKt;

/** kotlin.text's trimIndent under the name the files call it by. */
public final class IndentUtils {
    private IndentUtils() {
    }

    public static String trimIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
