package unnamed;

/** Renamed-build helpers: R = the cause behind wrapping CancellationExceptions. */
public final class ld {
    private ld() {
    }

    public static Throwable R(Throwable cause) {
        return CloseableUtils.unwrap(cause);
    }
}
