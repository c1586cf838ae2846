/*
 * Sits in front of another sink: write only moves bytes into the local buffer, and flush or close
 * push them on.
 */
package unnamed;

import okio.Timeout;

/** Gathers writes in a buffer and hands them to the underlying sink on flush and close. */
public final class BufferingSink implements Sink {
    public final Sink sink;
    public final PooledSegmentBuffer buffer = new PooledSegmentBuffer();
    public boolean closed;

    public BufferingSink(Sink sink) {
        this.sink = sink;
    }

    @Override
    public void write(PooledSegmentBuffer source, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        buffer.write(source, byteCount);
    }

    @Override
    public void flush() {
        if (buffer.size > 0) {
            // The whole buffered size is handed over in one write before the downstream flush.
            sink.write(buffer, buffer.size);
        }
        sink.flush();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        // Buffered bytes go out before closed is set and before the sink is closed; a second close
        // returns at once.
        flush();
        closed = true;
        sink.close();
    }

    @Override
    public Timeout timeout() {
        return sink.timeout();
    }
}
