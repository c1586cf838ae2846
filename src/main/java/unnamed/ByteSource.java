/*
 * A raw byte source with an exposed buffer, look-ahead by request, skipping, single-byte reads and
 * peeking.
 */
package unnamed;

import java.io.EOFException;
import kotlinx.io.RawSource;
import kotlinx.io.Buffer;

public interface ByteSource extends RawSource {
    Buffer buffer();

    boolean request(long byteCount);

    void skip(long byteCount) throws EOFException;

    byte readByte() throws EOFException;

    boolean exhausted();

    PeekSource peek();
}
