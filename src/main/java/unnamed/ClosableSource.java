package unnamed;

/**
 * close and createSink are synchronized, so a sink is never handed out after close has set the
 * flag.
 */
public final class ClosableSource extends FileIO {
    public boolean closed;

    public final fm0 source;
    public final ee delegate;

    public ClosableSource(ee buffer, fm0 fileSystem) {
        this.source = fileSystem;
        this.delegate = buffer;
    }

    @Override
    public final fm0 createSource() {
        return this.source;
    }

    @Override
    public final synchronized void close() {
        this.closed = true;
        ee defaultSink = this.delegate;
        if (defaultSink != null) {
            Defaults2.closeQuietly(defaultSink);
        }
    }

    @Override
    public final synchronized ee createSink() {
        // Once closed, every request for a sink fails with "closed".
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        ee defaultSink = this.delegate;
        if (defaultSink == null) {
            ps0 defaultDispatcher = v80.c;
            throw null;
        }
        return defaultSink;
    }
}
