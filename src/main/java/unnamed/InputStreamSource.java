/*
 * Adapts a blocking InputStream to a StreamSource. Each read checks the timeout, then copies bytes
 * straight into the free space of the buffer's tail segment and updates the segment limit and
 * buffer size.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import okio.Timeout;

public final class InputStreamSource implements StreamSource {

    public final InputStream input;

    public final Timeout timeout;

    public InputStreamSource(InputStream inputStream, Timeout timeout) {
        inputStream.getClass();
        this.input = inputStream;
        this.timeout = timeout;
    }

    @Override
    public final long read(PooledSegmentBuffer buffer, long byteCount) {
        try {
            buffer.getClass();
            // A zero count returns at once, without checking the timeout or touching the stream.
            if (byteCount == 0) {
                return 0L;
            }
            // Negative counts are reported through Errors.illegalArgument, and the stream is never
            // read.
            if (byteCount < 0) {
                Errors.illegalArgument(FileUtils.concatLong("byteCount < 0: ", byteCount));
                return 0L;
            }
            try {
                this.timeout.throwIfReached();
                // Asks for a tail segment with at least one free byte, so every read can make
                // progress.
                BufferSegment segment = buffer.writableSegment(1);
                // The read is capped at the free space in the tail segment, e.g. limit 8000 and
                // byteCount 1000 read at most 192 bytes.
                long free = 8192 - segment.limit;
                InputStream inputStream = this.input;
                byte[] data = segment.data;
                int limit = segment.limit;
                int read = inputStream.read(data, limit, (int) Math.min(byteCount, free));
                // At end of stream, a segment left empty by this call is unlinked from the buffer
                // with pop and returned to the pool, and -1 reports the end.
                if (read == -1) {
                    if (segment.pos == segment.limit) {
                        buffer.head = segment.pop();
                        BufferPool.recycle(segment);
                    }
                    return -1L;
                }
                // Only the bytes actually read are counted, which can be fewer than requested.
                segment.limit += read;
                buffer.size += read;
                return read;
            } catch (AssertionError e) {
                // An AssertionError that SocketErrors recognises as the Android getsockname
                // failure becomes an IOException. Any other AssertionError is rethrown unchanged.
                if (SocketErrors.isAndroidGetsocknameError(e)) {
                    throw new IOException(e);
                }
                throw e;
            }
        } catch (Throwable undeclared$) {
            // Rethrows any throwable as it is, checked exceptions included, without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final void close() throws IOException {
        this.input.close();
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "source(" + this.input + ")";
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
