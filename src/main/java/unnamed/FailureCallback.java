/*
 * Declares the one callback that work calls when it fails, passing the exception.
 */
package unnamed;

/** A completion callback that hears only of failures: onFailure gets the cause. */
public interface FailureCallback {
    void onFailure(Throwable cause);
}
