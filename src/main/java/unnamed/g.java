package unnamed;

/** Renamed-build helpers; h is a failed requirement. */
public final class g {
    private g() {
    }

    public static void h(String message) {
        throw new IllegalArgumentException(message);
    }
}
