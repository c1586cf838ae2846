/*
 * Reads a result that is either a ResultFailure or a success value; only a ResultFailure gives an
 * exception, so a null or successful value gives null.
 */
package unnamed;

/** kotlin.Result helpers. */
public final class ResultFailures {
    private ResultFailures() {
    }

    /** Result.exceptionOrNull: the exception of a failed result, else null. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof ResultFailure ? ((ResultFailure) result).exception : null;
    }
}
