/*
 * An abstract HTTP/2 connection as its streams and tasks use it. Subclasses supply data writing,
 * flushing and closing, while the control-frame writer is fixed at construction.
 */
package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/**
 * The parts of an HTTP/2 connection its streams and tasks reach: the frame writer, data frames,
 * flushing and closing.
 */
public abstract class Http2Connection {
    /** Writes the connection's control frames. */
    public interface FrameWriter {
        /**
         * Sends a WINDOW_UPDATE that grants the peer increment more bytes on the stream; stream 0
         * means the whole connection.
         */
        void windowUpdate(int streamId, long increment) throws IOException;
    }

    public final FrameWriter writer;

    protected Http2Connection(FrameWriter writer) {
        this.writer = writer;
    }

    public abstract void writeData(int streamId, boolean outFinished, PooledSegmentBuffer buffer, long byteCount);

    public abstract void flush();

    public abstract void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause);
}
