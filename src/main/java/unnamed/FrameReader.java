/*
 * Declares how to read HTTP/2 frames one at a time into a ConnectionReadTask, and to close the
 * source when done.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/** Reads HTTP/2 frames and hands each to the handler; false when the stream has ended. */
public interface FrameReader extends Closeable {
    boolean nextFrame(boolean requireSettings, ConnectionReadTask handler) throws IOException;
}
