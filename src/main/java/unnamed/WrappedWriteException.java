/*
 * An IOException whose only state is the cause passed in.
 */
package unnamed;

import java.io.IOException;

/** Carries a failure from writing a request body as an IOException. */
public final class WrappedWriteException extends IOException {
    public WrappedWriteException(Throwable cause) {
        super(cause);
    }
}
