package unnamed;

import java.io.Closeable;
import okio.Timeout;

/**
 * A closeable source that reads into a PooledSegmentBuffer and exposes a Timeout for those reads.
 */
public interface StreamSource extends Closeable {
    long read(PooledSegmentBuffer buffer2, long j);

    Timeout timeout();
}
