package unnamed;

/** okio's Timeout under the renamed build's names: a = clearDeadline, b = clearTimeout, d = NONE. */
public class nv1 {
    public static final nv1 d = new nv1();

    public boolean hasDeadline;
    public long deadlineNanoTime;
    public long timeoutNanos;

    public nv1 a() {
        hasDeadline = false;
        return this;
    }

    public nv1 b() {
        timeoutNanos = 0;
        return this;
    }
}
