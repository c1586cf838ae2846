/*
 * Byte destination that accepts counted writes from a PooledSegmentBuffer, with flush, close and a
 * Timeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import okio.Timeout;

public interface Sink extends Closeable, Flushable {
    void write(PooledSegmentBuffer source, long byteCount);

    @Override
    void close();

    Timeout timeout();

    @Override
    void flush();
}
