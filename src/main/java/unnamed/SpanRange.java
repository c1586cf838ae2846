/*
 * An immutable record tying a span to its start and end, plus the length of the run it covers.
 */
package unnamed;

/** A span over a run of text: the span object, its start, its end and the run's length. */
public final class SpanRange {
    public final Object span;
    public final int start;
    public final int end;
    public final int length;

    public SpanRange(Object span, int start, int end, int length) {
        this.span = span;
        this.start = start;
        this.end = end;
        this.length = length;
    }
}
