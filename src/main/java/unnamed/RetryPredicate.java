/*
 * Three-argument predicate that decides whether a request is retried. Kind 0 judges a thrown
 * failure; any other kind judges the response status code.
 */
package unnamed;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function3;

public final class RetryPredicate implements Function3 {
    /**
     * No constructor sets this, so a new instance starts at 0 and uses the failure branch until it
     * is assigned.
     */
    public byte kind;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean retry = true;
        RetryPredicateContext config = (RetryPredicateContext) obj;
        switch (this.kind) {
            case 0: {
                // Retry on timeouts and cancellation
                HttpRequestDraft request = (HttpRequestDraft) obj2;
                Throwable th = (Throwable) obj3;
                config.getClass();
                request.getClass();
                th.getClass();
                NamedLogger ignored = RetryPluginLog.LOGGER;
                Throwable cause = StdlibHelpers.unwrapCause(th);
                // The timeout types are tested on the unwrapped cause, but cancellation on the
                // original throwable. Any of these gives false; every other failure falls through
                // with true.
                if (!(cause instanceof ConnectTimeoutException) && !(cause instanceof SocketIoTimeoutException) && !(cause instanceof SocketTimeoutException)
                        && !(th instanceof CancellationException)) {
                    break;
                }
                retry = false;
                break;
            }
            default: {
                // Retry on 5xx server errors
                HttpRequestInfo request = (HttpRequestInfo) obj2;
                RetryResponse response = (RetryResponse) obj3;
                config.getClass();
                request.getClass();
                response.getClass();
                int status = response.getStatus().code;
                // Returns true only for 500 to 599: 503 is retried, while 404 and 600 are not.
                if (500 <= status && status < 600) {
                    break;
                }
                retry = false;
                break;
            }
        }
        return Boolean.valueOf(retry);
    }
}
