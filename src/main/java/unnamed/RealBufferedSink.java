/*
 * Forwards each call unchanged to the wrapped sink, so no bytes are held here. flush and close act
 * on the sink directly, and the timeout is the sink's own.
 */
package unnamed;

/**
 * okio's RealBufferedSink: sink is the sink it writes to; write passes the bytes through, flush
 * flushes it.
 */
public class RealBufferedSink implements ByteSink {
    public final ByteSink sink;

    public RealBufferedSink(ByteSink sink) {
        this.sink = sink;
    }

    @Override
    public void write(SegmentedBuffer source, long byteCount) {
        sink.write(source, byteCount);
    }

    @Override
    public IoTimeout timeout() {
        return sink.timeout();
    }

    @Override
    public void flush() {
        sink.flush();
    }

    @Override
    public void close() {
        sink.close();
    }
}
