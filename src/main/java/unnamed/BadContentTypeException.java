package unnamed;

/**
 * Signals a malformed Content-Type value.
 */
public final class BadContentTypeException extends Exception {
    /**
     * The message is the fixed prefix followed by contentType; a null argument makes concat throw
     * NullPointerException.
     */
    public BadContentTypeException(String contentType) {
        super("Bad Content-Type format: ".concat(contentType));
    }
}
