package unnamed;

/**
 * okio's RealBufferedSink under the renamed build's names: c is the sink it writes to; A writes
 * the bytes through, flush flushes it.
 */
public class qc1 implements kn1 {
    public final kn1 c;

    public qc1(kn1 sink) {
        this.c = sink;
    }

    @Override
    public void A(td source, long byteCount) {
        c.A(source, byteCount);
    }

    @Override
    public nv1 f() {
        return c.f();
    }

    @Override
    public void flush() {
        c.flush();
    }

    @Override
    public void close() {
        c.close();
    }
}
