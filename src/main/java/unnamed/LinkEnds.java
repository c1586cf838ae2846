/*
 * Locates the end of a bare link in text, trimming punctuation that usually closes a sentence.
 */
package unnamed;

public final class LinkEnds {
    private LinkEnds() {
    }

    /**
     * The last index of a link starting at beginIndex: it runs to whitespace or a control
     * character, and trailing punctuation is left out. -1 when nothing is left.
     */
    public static int findEnd(int beginIndex, CharSequence text) {
        int end = beginIndex;
        while (end < text.length()) {
            char c = text.charAt(end);
            // Anything up to and including a space, as well as angle brackets, quotes and DEL,
            // ends the link.
            if (c <= ' ' || c == '<' || c == '>' || c == '"' || c == '\u007f') {
                break;
            }
            end++;
        }
        int last = end - 1;
        while (last >= beginIndex) {
            char c = text.charAt(last);
            if (c == '.' || c == ',' || c == ':' || c == ';' || c == '?' || c == '!' || c == '\'' || c == ')') {
                last--;
            } else {
                break;
            }
        }
        // The result is inclusive. It is -1 when beginIndex is already at a stop character, is
        // past the end, or only punctuation follows.
        return last >= beginIndex ? last : -1;
    }
}
