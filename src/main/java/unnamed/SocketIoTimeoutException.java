/*
 * An IOException subtype carrying only a message, so callers can catch timeouts apart from other
 * IO errors.
 */
package unnamed;

import java.io.IOException;

/** A socket read or write timed out. */
public class SocketIoTimeoutException extends IOException {
    public SocketIoTimeoutException(String message) {
        super(message);
    }
}
