/*
 * Holds one static head of cached segments, shared by every caller.
 */
package unnamed;

public final class SegmentCache {
    /** The first cached segment, or null while the cache is empty. */
    public static ByteSegment first;

    private SegmentCache() {
    }
}
