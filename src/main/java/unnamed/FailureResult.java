/*
 * Wraps a thrown exception as a value, so a failure can be returned instead of thrown.
 */
package unnamed;

/** A result that is an error. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
