package unnamed;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    /** Throws IllegalStateException with the message followed by the value. */
    public static void fail(int value, String message) {
        throw new IllegalStateException(message + value);
    }

    public static void report(Object key, String message) {
        throw new IllegalStateException(message + key);
    }
}
