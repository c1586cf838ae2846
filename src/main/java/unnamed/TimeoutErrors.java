/*
 * Builds the exception that reports an expired socket timeout for a request.
 */
package unnamed;

import java.net.SocketTimeoutException;

/** The errors of timed-out requests. */
public final class TimeoutErrors {
    private TimeoutErrors() {
    }

    public static Throwable socketTimeout(HttpRequestData request, Throwable cause) {
        TimeoutConfig timeouts = (TimeoutConfig) request.timeoutConfig();
        // The text unknown is used when the request has no config or no socket timeout, which
        // gives "socket_timeout=unknown] ms".
        Object timeout = timeouts == null || timeouts.socketTimeoutMillis == null ? "unknown" : timeouts.socketTimeoutMillis;
        SocketTimeoutException error = new SocketTimeoutException(
                "Socket timeout has expired [url=" + request.url + ", socket_timeout=" + timeout + "] ms");
        // initCause keeps the original failure in the chain of the new exception.
        error.initCause(cause);
        return error;
    }
}
