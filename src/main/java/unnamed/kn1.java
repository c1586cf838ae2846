package unnamed;

import java.io.Closeable;
import java.io.Flushable;

/** okio's Sink under the renamed build's names: A = write, f = timeout. */
public interface kn1 extends Closeable, Flushable {
    void A(td source, long byteCount);

    nv1 f();

    @Override
    void flush();

    @Override
    void close();
}
