package unnamed;

/**
 * Throws the standard exceptions with a message.
 */
public final class Errors {
    private Errors() {
    }

    /** A failed argument requirement. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    /** An argument outside its allowed range. */
    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A switch over an enum met a constant it does not handle. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A failed state check (Kotlin's error()). */
    public static void o(String message) {
        throw new IllegalStateException(message);
    }

    public static void q(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A call made in a state that does not allow it. */
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    /** A when/switch over a closed set of types met a value of none of them. */
    public static void noWhenBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** A decoded element index the class does not have. */
    public static void unknownIndex(int index) {
        throw new kotlinx.serialization.UnknownFieldException(index);
    }
}
