package unnamed;

import java.nio.channels.ReadableByteChannel;

/**
 * A channel that bytes are read from.
 */
public interface DataChannel extends ReadableByteChannel {
}
