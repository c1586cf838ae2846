/*
 * A buffer segment that owns an 8 KB array and sits in a doubly linked ring of segments.
 */
package unnamed;

/**
 * A segment of a SegmentedBuffer: bytes is its array, readPos the read position, writePos the limit.
 */
public final class LinkedSegment extends BufferSegment {
    public final byte[] bytes;
    public int readPos;
    public int writePos;
    public LinkedSegment nextSegment;
    public LinkedSegment prevSegment;

    public LinkedSegment() {
        // The superclass gets an empty array; this segment reads and writes only its own bytes.
        super(new byte[0], 0, 0, false, false);
        this.bytes = new byte[8192];
    }

    /** Unlinks this segment and returns its successor, or null if it was alone. */
    public LinkedSegment unlink() {
        // A segment alone in the ring points to itself, so it has no successor to return.
        LinkedSegment next = nextSegment != this ? nextSegment : null;
        if (prevSegment != null) {
            prevSegment.nextSegment = nextSegment;
        }
        if (nextSegment != null) {
            nextSegment.prevSegment = prevSegment;
        }
        // Clearing both links keeps a detached segment from still reaching the ring.
        nextSegment = null;
        prevSegment = null;
        return next;
    }
}
