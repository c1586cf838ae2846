/*
 * An IOException with three constructors; the one taking only a cause reuses the cause's message,
 * or null when the cause is null.
 */
package unnamed;

import java.io.IOException;

public class WrappedIOException extends IOException {
    public WrappedIOException(Throwable th) {
        super(th != null ? th.getMessage() : null, th);
    }

    public WrappedIOException(String str) {
        super(str);
    }

    public WrappedIOException(String str, Throwable th) {
        super(str, th);
    }
}
