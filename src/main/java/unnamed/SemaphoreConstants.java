/*
 * Shared constants for a segment-based semaphore. Two tuning numbers are read through
 * RuntimeSupport.systemProp when the class loads, and four named markers are defined alongside
 * them.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = RuntimeSupport.systemProp("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
    /**
     * Four separate marker instances, each labelled by name and built with the same tag 3.
     */
    public static final NamedMarker PERMIT = new NamedMarker("PERMIT", (byte) 3);
    public static final NamedMarker TAKEN = new NamedMarker("TAKEN", (byte) 3);
    public static final NamedMarker BROKEN = new NamedMarker("BROKEN", (byte) 3);
    public static final NamedMarker CANCELLED = new NamedMarker("CANCELLED", (byte) 3);
    public static final int SEGMENT_SIZE = RuntimeSupport.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
