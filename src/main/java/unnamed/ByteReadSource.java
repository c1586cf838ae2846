/*
 * A closeable byte source read in chunks into a segmented buffer.
 */
package unnamed;

import java.io.Closeable;

/**
 * A source of bytes: read reads up to byteCount bytes into sink and gives the count, or -1 at the end.
 */
public interface ByteReadSource extends Closeable {
    long read(SegmentedBuffer sink, long byteCount);
}
