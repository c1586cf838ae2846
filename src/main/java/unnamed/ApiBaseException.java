/*
 * A checked exception for API failures, built from a message and cause or from a cause alone.
 */
package unnamed;

/** Base of the library's API failures: a message and the cause that led to it. */
public class ApiBaseException extends Exception {
    public ApiBaseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ApiBaseException(Throwable cause) {
        super(cause);
    }
}
