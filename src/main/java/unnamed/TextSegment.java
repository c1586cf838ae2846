/*
 * Pairs a non-null character sequence with an optional SpanRange. slice cuts the text and shifts
 * the range by the slice start, and an empty slice drops the range.
 */
package unnamed;

import java.util.Objects;

public final class TextSegment {
    public final CharSequence content;
    public final SpanRange span;

    public TextSegment(CharSequence charSequence, SpanRange textSpan) {
        Objects.requireNonNull(charSequence, "content must not be null");
        this.content = charSequence;
        this.span = textSpan;
    }

    public final TextSegment slice(int start, int end) {
        CharSequence subSequence = this.content.subSequence(start, end);
        SpanRange textSpan = this.span;
        // For example, slice(2, 5) on a range with start 10 and end 20 gives start 12, end 22 and
        // a fourth argument of 3.
        return new TextSegment(subSequence, (textSpan == null || end - start == 0) ? null : new SpanRange(textSpan.span, textSpan.start + start, textSpan.end + start, end - start));
    }
}
