package unnamed;

public final class StreamSink implements kn1 {
    public final zh0 codec;
    public boolean closed;
    public final nb0 sinkTimeout;

    public StreamSink(zh0 codec) {
        this.codec = codec;
        this.sinkTimeout = new nb0(((qc1) codec.c.f_2).c.f());
    }

    @Override
    public final void A(td source, long byteCount) {
        // Writes after close stop here and never reach the underlying sink.
        if (this.closed) {
            g.o("closed");
            return;
        }
        // byteCount is checked against the source's size before any bytes move.
        n82.a(source.d, 0L, byteCount);
        ((qc1) this.codec.c.f_2).A(source, byteCount);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // The flag is set first, so a repeated close returns early.
        this.closed = true;
        zh0 owner = this.codec;
        ((qc1) owner.c.f_2).flush();
        nb0 forwardingTimeout = this.sinkTimeout;
        // The old timeout is detached and replaced by the no-op timeout before its deadline and
        // timeout are cleared. Then the codec's state becomes 3.
        nv1 previous = forwardingTimeout.e;
        forwardingTimeout.e = nv1.d;
        previous.a();
        previous.b();
        owner.d = 3;
    }

    @Override
    public final nv1 f() {
        return this.sinkTimeout;
    }

    @Override
    public final void flush() {
        if (this.closed) {
            return;
        }
        ((qc1) this.codec.c.f_2).flush();
    }
}
