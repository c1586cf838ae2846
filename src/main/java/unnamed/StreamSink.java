package unnamed;

public final class StreamSink implements ByteSink {
    public final Http1ExchangeCodec codec;
    public boolean closed;
    public final ForwardingTimeout sinkTimeout;

    public StreamSink(Http1ExchangeCodec codec) {
        this.codec = codec;
        this.sinkTimeout = new ForwardingTimeout(((RealBufferedSink) codec.streams.sink).sink.timeout());
    }

    @Override
    public final void write(SegmentedBuffer source, long byteCount) {
        // Writes after close stop here and never reach the underlying sink.
        if (this.closed) {
            Preconditions.failState("closed");
            return;
        }
        // byteCount is checked against the source's size before any bytes move.
        ByteRangeChecks.checkOffsetAndCount(source.size, 0L, byteCount);
        ((RealBufferedSink) this.codec.streams.sink).write(source, byteCount);
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // The flag is set first, so a repeated close returns early.
        this.closed = true;
        Http1ExchangeCodec owner = this.codec;
        ((RealBufferedSink) owner.streams.sink).flush();
        ForwardingTimeout forwardingTimeout = this.sinkTimeout;
        // The old timeout is detached and replaced by the no-op timeout before its deadline and
        // timeout are cleared. Then the codec's state becomes 3.
        IoTimeout previous = forwardingTimeout.delegate;
        forwardingTimeout.delegate = IoTimeout.NONE;
        previous.clearDeadline();
        previous.clearTimeout();
        owner.state = 3;
    }

    @Override
    public final IoTimeout timeout() {
        return this.sinkTimeout;
    }

    @Override
    public final void flush() {
        if (this.closed) {
            return;
        }
        ((RealBufferedSink) this.codec.streams.sink).flush();
    }
}
