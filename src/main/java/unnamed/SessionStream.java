/*
 * Connects a NIO channel to the pooled buffer. Each read asks the buffer for a writable segment
 * and lets the channel fill at most what was asked and what the segment has room for. It then
 * advances the segment's limit and the buffer's size together. close closes the channel, and the
 * timeout is checked before each read.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import okio.Timeout;

/**
 * A source reading from a data channel into a buffer's tail segment; -1 at the channel's end.
 */
public final class SessionStream implements StreamSource {
    public final ReadableByteChannel channel;
    public final Timeout timeout = new Timeout();

    public SessionStream(ReadableByteChannel channel) {
        this.channel = channel;
    }

    @Override
    public long read(PooledSegmentBuffer buffer, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        // Zero returns at once, without checking the timeout or touching the channel.
        if (byteCount == 0) {
            return 0L;
        }
        try {
            timeout.throwIfReached();
            BufferSegment segment = buffer.writableSegment(1);
            // The room is capped at 8192: with limit 1000 and byteCount 100000, at most 7192 bytes
            // are read.
            int max = (int) Math.min(byteCount, 8192 - segment.limit);
            int read = channel.read(ByteBuffer.wrap(segment.data, segment.limit, max));
            if (read == -1) {
                // A tail segment that got no data is unlinked and recycled.
                if (segment.pos == segment.limit) {
                    buffer.head = segment.pop();
                    BufferPool.recycle(segment);
                }
                return -1L;
            }
            segment.limit += read;
            buffer.size += read;
            return read;
        } catch (IOException e) {
            // StreamSource.read declares no IOException; the channel's one is thrown on as is.
            throw rethrow(e);
        }
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    /**
     * T is inferred as RuntimeException at the call, so the checked exception gets past the
     * compiler. The method never returns; the caller's throw only gives the compiler a throwing
     * statement.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public String toString() {
        return "source(" + channel + ")";
    }
}
