package unnamed;

/**
 * A segment of a td buffer: a is its array, b the read position, c the limit.
 */
public final class ok1 extends BufferSegment {
    public final byte[] a;
    public int b;
    public int c;
    public ok1 e;
    public ok1 f;

    public ok1() {
        super(new byte[0], 0, 0, false, false);
        this.a = new byte[8192];
    }

    /** Unlinks this segment and returns its successor, or null if it was alone. */
    public ok1 a() {
        ok1 next = e != this ? e : null;
        if (f != null) {
            f.e = e;
        }
        if (e != null) {
            e.f = f;
        }
        e = null;
        f = null;
        return next;
    }
}
