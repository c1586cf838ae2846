/*
 * A closeable, flushable byte sink fed from segmented buffers, with its own timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/** okio's Sink: write takes bytes from a buffer, timeout is the sink's timeout. */
public interface ByteSink extends Closeable, Flushable {
    void write(SegmentedBuffer source, long byteCount);

    IoTimeout timeout();

    @Override
    void flush();

    @Override
    void close();
}
