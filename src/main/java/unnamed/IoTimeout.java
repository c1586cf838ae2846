/*
 * Holds mutable deadline and timeout fields. Each clear method resets one of them and returns
 * this, so calls chain. NONE is one shared instance that starts with no deadline and a zero
 * timeout.
 */
package unnamed;

/** okio's Timeout role: clearDeadline, clearTimeout, and NONE, the timeout that never times out. */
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
