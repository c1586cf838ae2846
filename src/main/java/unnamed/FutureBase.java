package unnamed;

/** Settings shared by the resolvable futures. */
public abstract class FutureBase {
    /** Whether cancellations record a cause; off unless the system property asks for it. */
    public static final boolean generateCauses =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));
}
