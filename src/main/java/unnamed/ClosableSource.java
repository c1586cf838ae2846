/*
 * Wraps a byte source and its image file system as a FileIO that can be closed. Once closed, it
 * refuses to hand the source out again.
 */
package unnamed;

public final class ClosableSource extends FileIO {
    public boolean closed;

    public final ImageSourceFileSystem source;
    public final ByteReadSource delegate;

    public ClosableSource(ByteReadSource buffer, ImageSourceFileSystem fileSystem) {
        this.source = fileSystem;
        this.delegate = buffer;
    }

    @Override
    public final ImageSourceFileSystem createSource() {
        return this.source;
    }

    /**
     * Sets the flag before closing the delegate quietly, so any createSink call that follows is
     * refused even though the delegate has already been released.
     */
    @Override
    public final synchronized void close() {
        this.closed = true;
        ByteReadSource defaultSink = this.delegate;
        if (defaultSink != null) {
            ImageLoaderUtils.closeQuietly(defaultSink);
        }
    }

    /**
     * This is synchronized with close, so a caller either gets the delegate before close or the
     * IllegalStateException after it, and never a source in the middle of closing.
     */
    @Override
    public final synchronized ByteReadSource createSink() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        ByteReadSource defaultSink = this.delegate;
        if (defaultSink == null) {
            WrappedDispatcher defaultDispatcher = StandardDispatchers.IO;
            throw null;
        }
        return defaultSink;
    }
}
