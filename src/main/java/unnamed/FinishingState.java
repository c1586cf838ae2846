/*
 * Holds a job's root cause in a volatile field, so a read from any thread sees the last value
 * written; only the constructor writes it.
 */
package unnamed;

/** The state of a job that is finishing; rootCause is the first exception it failed with, if any. */
public final class FinishingState {
    private volatile Throwable rootCause;

    public FinishingState(Throwable rootCause) {
        this.rootCause = rootCause;
    }

    public Throwable getRootCause() {
        return rootCause;
    }
}
