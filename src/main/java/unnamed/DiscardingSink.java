/*
 * A sink with no destination: writes use up their bytes, close and flush do nothing, and it never
 * times out.
 */
package unnamed;

import okio.Timeout;

/** A sink that drops everything written to it. */
public final class DiscardingSink implements Sink {
    @Override
    public void write(PooledSegmentBuffer source, long byteCount) {
        // The bytes are handed to a new buffer that nothing keeps, so they go nowhere.
        new PooledSegmentBuffer().write(source, byteCount);
    }

    @Override
    public void close() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void flush() {
    }
}
