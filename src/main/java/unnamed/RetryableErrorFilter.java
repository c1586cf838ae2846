/*
 * Failure filter deciding whether a throwable allows retrying, also releasable.
 */
package unnamed;

public interface RetryableErrorFilter extends ReleasableHandle {
    boolean isRetryable(Throwable throwable);
}
