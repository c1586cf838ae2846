package unnamed;

/** Throws the exceptions of failed requirements and states. */
public final class Errors {
    private Errors() {
    }

    /** A failed argument requirement. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A call made in a state that does not allow it. */
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
