package unnamed;

/** Text helpers. */
public final class TextUtil {
    private TextUtil() {
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
