package unnamed;

import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

public final class RetryPredicate implements de0 {
    public byte kind;

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        boolean retry = true;
        kl0 config = (kl0) obj;
        switch (this.kind) {
            case 0: {
                // Retry on timeouts and cancellation
                rk0 request = (rk0) obj2;
                Throwable th = (Throwable) obj3;
                config.getClass();
                request.getClass();
                th.getClass();
                y8 ignored = bl0.a;
                // The unwrapped cause is tested for the timeout types, but cancellation is tested
                // on th itself. These give false and any other error gives true.
                Throwable cause = ld.R(th);
                if (!(cause instanceof cl0) && !(cause instanceof ls) && !(cause instanceof SocketTimeoutException)
                        && !(th instanceof CancellationException)) {
                    break;
                }
                retry = false;
                break;
            }
            default: {
                // Retry on 5xx server errors
                qk0 request = (qk0) obj2;
                dl0 response = (dl0) obj3;
                config.getClass();
                request.getClass();
                response.getClass();
                int status = response.f().c;
                // True for 500..599 only. For example, 503 gives true, while 404 and 600 give
                // false.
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
