package unnamed;

/** Renamed-build helpers; h is a failed requirement, o a failed state check. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void failRequirement(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed state check. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
