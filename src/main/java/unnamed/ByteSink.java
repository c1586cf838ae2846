package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/** okio's Sink under the renamed build's names: A = write, f = timeout. */
public interface ByteSink extends Closeable, Flushable {
    void write(SegmentedBuffer source, long byteCount);

    IoTimeout timeout();

    @Override
    void flush();

    @Override
    void close();
}
