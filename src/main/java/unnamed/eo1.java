package unnamed;

/** A span over a run of text: the span object, its start, its end and the run's length. */
public final class eo1 {
    public final Object a;
    public final int b;
    public final int c;
    public final int d;

    public eo1(Object span, int start, int end, int length) {
        this.a = span;
        this.b = start;
        this.c = end;
        this.d = length;
    }
}
