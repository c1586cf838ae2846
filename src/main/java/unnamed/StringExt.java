package unnamed;

/** String helpers of the Kotlin standard library, under the names the callers use. */
public final class StringExt {
    private StringExt() {
    }

    /** The characters from start (inclusive) to end (exclusive) as a new string. */
    public static String fromChars(char[] chars, int start, int end) {
        return new String(chars, start, end - start);
    }
}
