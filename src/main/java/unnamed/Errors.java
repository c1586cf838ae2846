/*
 * Static throwers, so a call site can raise a standard exception with one call. Every method
 * always throws and never returns normally.
 */
package unnamed;

/**
 * Throws the standard exceptions with a message.
 */
public final class Errors {
    private Errors() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** A when/switch over a closed set of types met a value of none of them. */
    public static void noWhenBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** A decoded element index the class does not have. */
    public static void unknownIndex(int index) {
        // The exception carries only the index, with no name for the field.
        throw new kotlinx.serialization.UnknownFieldException(index);
    }
}
