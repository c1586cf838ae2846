package unnamed;

/** An HTTP call in flight; canceled once it was cancelled. */
public final class HttpCallImpl {
    /**
     * Volatile, so a cancel set on one thread is seen by other threads.
     */
    public volatile boolean canceled;
}
