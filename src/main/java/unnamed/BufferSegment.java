/*
 * A fixed-size byte segment in a circular doubly linked list, tracking its readable range and
 * whether its array is shared or owned.
 */
package unnamed;

/**
 * An 8192-byte segment of a buffer, linked to its neighbours; data[pos, limit) is readable.
 */
public class BufferSegment {
    public final byte[] data;
    public int pos;
    public int limit;
    public boolean shared;
    public boolean owner;
    public BufferSegment next;
    public BufferSegment prev;

    public BufferSegment() {
        // A fresh segment owns its own 8192-byte array and starts empty, with pos and limit both
        // 0.
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /** Unlinks this segment from its circular list and returns its successor, or null if it was alone. */
    public final BufferSegment pop() {
        // Worked out before unlinking: a segment linked to itself has no successor, so null comes
        // back.
        BufferSegment result = next != this ? next : null;
        if (prev != null) {
            prev.next = next;
        }
        if (next != null) {
            next.prev = prev;
        }
        next = null;
        prev = null;
        return result;
    }
}
