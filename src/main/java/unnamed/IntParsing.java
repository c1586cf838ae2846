package unnamed;

import kotlin.text.StringsKt;

/** Whole numbers from text. */
public final class IntParsing {
    private IntParsing() {
    }

    /** The int the text spells, or null when it is none. */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
