/*
 * Presents a char array as a CharSequence. length starts at the array length and may be lowered to
 * expose only a prefix; subSequence and toString respect this by clamping to it.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
    public final char[] chars;
    public int length;

    public CharArraySequence(char[] chars) {
        this.chars = chars;
        this.length = chars.length;
    }

    @Override
    public final char charAt(int index) {
        return this.chars[index];
    }

    @Override
    public final int length() {
        return this.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        int min = Math.min(end, this.length);
        return StringExt.fromChars(this.chars, start, min);
    }

    @Override
    public final String toString() {
        return StringExt.fromChars(this.chars, 0, this.length);
    }
}
