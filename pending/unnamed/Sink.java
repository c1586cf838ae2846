package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Closeable lets a Sink be used in try-with-resources.
 */
public interface Sink extends Closeable, Flushable {
    void write(Buffer2 source, long byteCount);

    @Override
    void close();

    Timeout getTimeout();

    @Override
    void flush();
}
