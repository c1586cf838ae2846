package unnamed;

/** Renamed-build helpers; h is a failed requirement, o a failed state check. */
public final class g {
    private g() {
    }

    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }

    /** A failed state check. */
    public static void o(String message) {
        throw new IllegalStateException(message);
    }
}
