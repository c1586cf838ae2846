/*
 * A final IOException subclass built solely from its cause.
 */
package unnamed;

import java.io.IOException;

/** An IOException that carries another error as its cause. */
public final class WrappingIOException extends IOException {
    public WrappingIOException(Throwable cause) {
        super(cause);
    }
}
