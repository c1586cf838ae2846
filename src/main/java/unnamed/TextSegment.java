package unnamed;

import java.util.Objects;

public final class TextSegment {
    public final CharSequence content;
    public final eo1 span;

    public TextSegment(CharSequence charSequence, eo1 textSpan) {
        Objects.requireNonNull(charSequence, "content must not be null");
        this.content = charSequence;
        this.span = textSpan;
    }

    public final TextSegment slice(int start, int end) {
        CharSequence subSequence = this.content.subSequence(start, end);
        eo1 textSpan = this.span;
        // The span offsets shift by the slice start and the span takes the slice length, e.g.
        // slice(2,5) adds 2, length 3; an empty slice drops the span.
        return new TextSegment(subSequence, (textSpan == null || end - start == 0) ? null : new eo1(textSpan.a, textSpan.b + start, textSpan.c + start, end - start));
    }
}
