/*
 * Accumulates text in a StringBuilder and records spans separately, as SpanEntry records in a
 * deque. Appending a Spanned source first copies its spans, shifted by the current text length,
 * then appends the characters. subSequence rebuilds a SpannableStringBuilder holding only the
 * spans that overlap the requested range. push adds to the head, so the deque holds the newest
 * entry first, and readers walk it in reverse to recover insertion order.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SpannableBuilder implements Appendable, CharSequence {
    public final ArrayDeque spans = new ArrayDeque(8);
    public final StringBuilder text;

    public SpannableBuilder() {
        StringBuilder sb = new StringBuilder("");
        this.text = sb;
        copySpansFrom(sb.length(), "");
    }

    /**
     * Ignores a null span and any empty or out-of-bounds range; with text length 5, the range 2..6
     * is dropped.
     */
    public static void addSpanIfInRange(SpannableBuilder builder, Object span, int start, int end) {
        if (span != null) {
            int length = builder.text.length();
            if (end <= start || start < 0 || end > length) {
                return;
            }
            addSpanRecursive(builder, span, start, end);
        }
    }

    /**
     * Arrays are flattened recursively, each element getting the same range with
     * SPAN_EXCLUSIVE_EXCLUSIVE flags; no bounds check happens on this path.
     */
    public static void addSpanRecursive(SpannableBuilder builder, Object span, int start, int end) {
        if (span == null) {
            return;
        }
        if (span.getClass().isArray()) {
            for (Object element : (Object[]) span) {
                addSpanRecursive(builder, element, start, end);
            }
            return;
        }
        builder.spans.push(new SpanEntry(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
    }

    /**
     * Adds one character without recording any span.
     */
    public final void appendChar(char c) {
        this.text.append(c);
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence, int start, int end) {
        // Spans are copied before the text so that the offset equals the insertion point: with 4
        // characters already present, a source span at 1..3 is stored as 5..7.
        CharSequence subSequence = charSequence.subSequence(start, end);
        StringBuilder sb = this.text;
        copySpansFrom(sb.length(), subSequence);
        sb.append(subSequence);
        return this;
    }

    public final void copySpansFrom(int offset, CharSequence charSequence) {
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            // An OrderedSpannableBuilder source is read back to front and cast to
            // SpannableStringBuilder, so it must be one. Its spans therefore end up in the
            // opposite order to those of other Spanned sources.
            boolean reversed = spanned instanceof OrderedSpannableBuilder;
            Object[] spanArray = spanned.getSpans(0, spanned.length(), Object.class);
            int length = spanArray != null ? spanArray.length : 0;
            // Non-Spanned sources, and sources whose span array is null or empty, add nothing.
            if (length <= 0) {
                return;
            }
            ArrayDeque arrayDeque = this.spans;
            if (reversed) {
                for (int index = length - 1; index >= 0; index--) {
                    Object span = spanArray[index];
                    SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) charSequence;
                    arrayDeque.push(new SpanEntry(span, spannableStringBuilder.getSpanStart(span) + offset, spannableStringBuilder.getSpanEnd(span) + offset, spannableStringBuilder.getSpanFlags(span)));
                }
                return;
            }
            for (int index = 0; index < length; index++) {
                Object span = spanArray[index];
                arrayDeque.push(new SpanEntry(span, spanned.getSpanStart(span) + offset, spanned.getSpanEnd(span) + offset, spanned.getSpanFlags(span)));
            }
        }
    }

    @Override // java.lang.CharSequence
    public final char charAt(int index) {
        return this.text.charAt(index);
    }

    @Override // java.lang.CharSequence
    public final int length() {
        return this.text.length();
    }

    @Override // java.lang.CharSequence
    public final CharSequence subSequence(int start, int end) {
        StringBuilder sb = this.text;
        int length = sb.length();
        List spanList;
        // An empty, reversed or out-of-bounds range yields no spans. The later
        // StringBuilder.subSequence call then returns an empty string when start == end and throws
        // for bounds outside the text.
        if (end > start && start >= 0 && end <= length) {
            ArrayDeque arrayDeque = this.spans;
            // The full range takes every span, reversed back into insertion order.
            if (start == 0 && length == end) {
                ArrayList allSpans = new ArrayList(arrayDeque);
                Collections.reverse(allSpans);
                spanList = Collections.unmodifiableList(allSpans);
            } else {
                ArrayList matching = new ArrayList(0);
                Iterator descendingIterator = arrayDeque.descendingIterator();
                while (descendingIterator.hasNext()) {
                    SpanEntry entry = (SpanEntry) descendingIterator.next();
                    int spanStart = entry.start;
                    // For the range 2..5, spans 0..3, 4..9 and 0..9 are kept, while 5..7 and 0..2
                    // are dropped.
                    if (spanStart < start || spanStart >= end) {
                        int spanEnd = entry.end;
                        // Keep spans that end inside the range or cover it entirely.
                        if ((spanEnd > end || spanEnd <= start) && (spanStart >= start || spanEnd <= end)) {
                            continue;
                        }
                    }
                    matching.add(entry);
                }
                spanList = Collections.unmodifiableList(matching);
            }
        } else {
            spanList = Collections.EMPTY_LIST;
        }
        // With no matching span, the plain text is returned rather than a Spanned copy.
        if (spanList.isEmpty()) {
            return sb.subSequence(start, end);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sb.subSequence(start, end));
        int builderLength = builder.length();
        for (SpanEntry entry : (List<SpanEntry>) spanList) {
            // Positions are shifted into the sub-range and capped at its length: for range 2..5,
            // span 4..9 becomes 2..3.
            int spanStart = Math.max(0, entry.start - start);
            int spanEnd = Math.min(builderLength, entry.end - entry.start + spanStart);
            builder.setSpan(entry.what, spanStart, spanEnd, entry.flags);
        }
        return builder;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.text.toString();
    }

    @Override // java.lang.Appendable
    public final Appendable append(char c) {
        appendChar(c);
        return this;
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence charSequence) {
        StringBuilder sb = this.text;
        copySpansFrom(sb.length(), charSequence);
        // Same order as the ranged append: spans first, at the old length, then the characters.
        sb.append(charSequence);
        return this;
    }
}
