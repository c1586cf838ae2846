/*
 * Tells whether an AssertionError is Android's getsockname failure.
 */
package unnamed;

public final class SocketErrors {
    private SocketErrors() {
    }

    /** Android's getsockname failure surfaces as an AssertionError with this in its message. */
    public static boolean isAndroidGetsocknameError(AssertionError error) {
        String message = error.getMessage();
        // Both a cause and a non-null message are needed, so an error without a cause never
        // matches, whatever its text.
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
