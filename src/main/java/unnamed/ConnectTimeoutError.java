/*
 * An IOException for an exceeded connect timeout that keeps the underlying cause.
 */
package unnamed;

import java.io.IOException;

/** Connecting took longer than the connect timeout. */
public final class ConnectTimeoutError extends IOException {
    public ConnectTimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
