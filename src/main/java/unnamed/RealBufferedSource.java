/*
 * Serves reads from buffer and refills it from source only when it runs empty. Once closed is set,
 * every later read throws.
 */
package unnamed;

/**
 * A buffered source: reads from source through buffer; closed is set once closed.
 */
public final class RealBufferedSource implements ByteReadSource {
    public final ByteReadSource source;
    public final SegmentedBuffer buffer = new SegmentedBuffer();
    public boolean closed;

    public RealBufferedSource(ByteReadSource source) {
        this.source = source;
    }

    @Override
    public long read(SegmentedBuffer sink, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // For example, read(sink, 100) on an empty buffer asks source for up to 8192 bytes. If
        // 8192 arrive, 100 are copied and 8092 wait for later reads. A -1 from source is returned
        // as the end of the stream.
        if (buffer.size == 0 && source.read(buffer, 8192) == -1) {
            return -1;
        }
        return buffer.read(sink, Math.min(byteCount, buffer.size));
    }

    @Override
    public void close() {
        // A second close does nothing, and an IOException from closing source is dropped.
        if (!closed) {
            closed = true;
            try {
                source.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }
}
