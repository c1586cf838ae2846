package unnamed;

import kotlin.text.StringsKt;

/** Decimal numbers from text. */
public final class DecimalParsing {
    private DecimalParsing() {
    }

    /** The number the text spells, or null when it is none. */
    public static Double toNumberOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
