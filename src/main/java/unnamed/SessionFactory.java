/*
 * createSession wraps a ReadableByteChannel in a StreamSource.
 */
package unnamed;

import java.nio.channels.ReadableByteChannel;

/**
 * Opens a readable session over a data channel.
 */
public interface SessionFactory {
    StreamSource createSession(ReadableByteChannel channel);
}
