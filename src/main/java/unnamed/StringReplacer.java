package unnamed;

/** Replaces every occurrence of a text (kotlin's String.replace). */
public final class StringReplacer {
    private StringReplacer() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
