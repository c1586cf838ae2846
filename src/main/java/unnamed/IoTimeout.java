package unnamed;

/** okio's Timeout under the renamed build's names: a = clearDeadline, b = clearTimeout, d = NONE. */
public class IoTimeout {
    public static final IoTimeout NONE = new IoTimeout();

    public boolean hasDeadline;
    public long deadlineNanoTime;
    public long timeoutNanos;

    public IoTimeout clearDeadline() {
        hasDeadline = false;
        return this;
    }

    public IoTimeout clearTimeout() {
        timeoutNanos = 0;
        return this;
    }
}
