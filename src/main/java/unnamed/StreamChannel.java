/*
 * Holds the state that one HTTP/2 stream's writer shares: its id and connection, a write timeout,
 * the flow-control byte counters and an error code. Subclasses decide when the outgoing side is
 * closed and when to reset the stream. The error code is read and written only under the channel's
 * own lock, and setting it wakes any thread that is waiting on that lock.
 */
package unnamed;

import okhttp3.internal.http2.ErrorCode;
import okio.AsyncTimeout;

/**
 * One HTTP/2 stream as its sink sees it: the flow-control window, the write timeout and the
 * connection that carries its frames.
 */
public abstract class StreamChannel {
    public final int id;
    public final Http2Connection connection;
    public final AsyncTimeout writeTimeout = new AsyncTimeout();
    public BufferedSinkWriter sink;
    public long bytesWritten;
    public long bytesMaximum;
    private ErrorCode errorCode;

    protected StreamChannel(int id, Http2Connection connection, long bytesMaximum) {
        this.id = id;
        this.connection = connection;
        this.bytesMaximum = bytesMaximum;
    }

    public final synchronized ErrorCode getErrorCode() {
        return errorCode;
    }

    public final synchronized void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
        // Wakes threads blocked in wait() on this stream so that they re-check the new error code.
        notifyAll();
    }

    /** Throws when the outgoing side can take no more data. */
    public abstract void checkOutNotClosed();

    /** Resets the stream when both sides are done but it did not finish cleanly. */
    public abstract void cancelIfNecessary();
}
