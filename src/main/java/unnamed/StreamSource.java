package unnamed;

import java.io.Closeable;
import okio.Timeout;

/**
 * A closeable source that reads into a Buffer2 and exposes a Timeout for those reads.
 */
public interface StreamSource extends Closeable {
    long read(Buffer2 buffer2, long j);

    Timeout timeout();
}
