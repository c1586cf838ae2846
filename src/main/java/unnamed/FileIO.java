/*
 * Closeable base whose createSource returns null unless overridden; subclasses supply createSink.
 */
package unnamed;

import java.io.Closeable;

public abstract class FileIO implements Closeable {
    public ImageSourceFileSystem createSource() {
        return null;
    }

    public abstract ByteReadSource createSink();
}
