package unnamed;

public abstract class SemaphoreConstants {
    /**
     * Read once, when the class loads, from the named system properties.
     */
    public static final int MAX_SPIN_CYCLES = ul0.R("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
    /**
     * Marker objects, each a distinct instance.
     */
    public static final nt PERMIT = new nt("PERMIT", (byte) 3);
    public static final nt TAKEN = new nt("TAKEN", (byte) 3);
    public static final nt BROKEN = new nt("BROKEN", (byte) 3);
    public static final nt CANCELLED = new nt("CANCELLED", (byte) 3);
    public static final int SEGMENT_SIZE = ul0.R("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
