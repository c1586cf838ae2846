package unnamed;

/** An HTTP call in flight; canceled once cancel is called. */
public final class HttpCallImpl {
    public volatile boolean canceled;

    public void cancel() {
        canceled = true;
    }
}
