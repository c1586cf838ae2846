/*
 * Both helpers always throw and never return, so callers can treat them as the end of a failed
 * check.
 */
package unnamed;

/** Check helpers; failRequirement throws for a failed requirement, failState for a failed state. */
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
