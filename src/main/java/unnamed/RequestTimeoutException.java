/*
 * IOException for an expired request timeout that keeps the URL and the timeout in milliseconds. A
 * null timeout prints as unknown, so url X with 5000 reads [url=X, request_timeout=5000 ms].
 */
package unnamed;

import java.io.IOException;
import kotlinx.coroutines.CopyableThrowable;

public final class RequestTimeoutException extends IOException implements CopyableThrowable {
    public final String url;
    public final Long timeout;

    public RequestTimeoutException(String url, Long timeout, Throwable cause) {
        super(new StringBuilder("Request timeout has expired [url=").append(url).append(", request_timeout=").append(timeout == null ? "unknown" : timeout).append(" ms]").toString(), cause);
        this.url = url;
        this.timeout = timeout;
    }

    @Override
    public final Throwable createCopy() {
        Long timeout = this.timeout;
        Throwable cause = getCause();
        return new RequestTimeoutException(this.url, timeout, cause);
    }
}
