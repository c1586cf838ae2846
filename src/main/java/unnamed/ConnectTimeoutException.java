/*
 * An IOException for a connection timeout that carries only a message.
 */
package unnamed;

import java.io.IOException;

/** A connection attempt timed out. */
public class ConnectTimeoutException extends IOException {
    public ConnectTimeoutException(String message) {
        super(message);
    }
}
