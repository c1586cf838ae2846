/*
 * Wraps a failure cause, with or without a message, as an API exception.
 */
package unnamed;

public final class ApiException extends ApiBaseException {
    public ApiException(String str, Throwable th) {
        super(str, th);
    }

    public ApiException(Throwable th) {
        super(th);
    }
}
