/*
 * Stores and moves bytes in pooled segments of at most 8192 bytes each, linked in a ring where
 * head.prev is the tail. Writes always go to the tail through writableSegment and reads drain from
 * head. Drained segments go back to BufferPool, and size counts the readable bytes across all
 * segments.
 */
package unnamed;

/**
 * A byte buffer kept as a circular list of pooled segments; size is the number of readable bytes.
 */
public final class PooledSegmentBuffer {
    public BufferSegment head;
    public long size;

    /** Returns the tail segment with room for minimumCapacity more bytes, adding one if needed. */
    public BufferSegment writableSegment(int minimumCapacity) {
        if (head == null) {
            BufferSegment segment = BufferPool.obtain();
            segment.prev = segment;
            segment.next = segment;
            head = segment;
            return segment;
        }
        BufferSegment tail = head.prev;
        // A new segment is linked between the tail and head when the tail lacks room or is not
        // owned. For example, limit 8000 and minimumCapacity 300 give 8300 > 8192, so a new
        // segment is added.
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            BufferSegment segment = BufferPool.obtain();
            segment.prev = tail;
            segment.next = tail.next;
            tail.next.prev = segment;
            tail.next = segment;
            tail = segment;
        }
        return tail;
    }

    /** Moves byteCount bytes from the head of source to the end of this buffer. */
    public void write(PooledSegmentBuffer source, long byteCount) {
        // Rejects negative counts, and counts larger than the source holds, before any byte moves.
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("byteCount: " + byteCount + ", source size: " + source.size);
        }
        long remaining = byteCount;
        while (remaining > 0) {
            BufferSegment from = source.head;
            // count never exceeds the readable bytes of one source segment, which is the room
            // writableSegment is asked to provide.
            int count = (int) Math.min(remaining, from.limit - from.pos);
            BufferSegment to = writableSegment(count);
            System.arraycopy(from.data, from.pos, to.data, to.limit, count);
            from.pos += count;
            to.limit += count;
            source.size -= count;
            size += count;
            remaining -= count;
            if (from.pos == from.limit) {
                source.head = from.pop();
                BufferPool.recycle(from);
            }
        }
    }

    /** Appends the UTF-8 bytes of text. */
    public void writeText(String text) {
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        int offset = 0;
        while (offset < bytes.length) {
            BufferSegment tail = writableSegment(1);
            // Fills each tail up to 8192 bytes. For example, 10000 bytes written into an empty
            // buffer go 8192 into one segment and 1808 into a second.
            int count = Math.min(bytes.length - offset, 8192 - tail.limit);
            System.arraycopy(bytes, offset, tail.data, tail.limit, count);
            tail.limit += count;
            size += count;
            offset += count;
        }
    }

    /** Removes every byte and returns them decoded as UTF-8. */
    public String readText() {
        // All bytes are gathered before decoding, so a multi-byte character split across segments
        // still decodes whole.
        byte[] bytes = new byte[(int) size];
        int offset = 0;
        while (head != null) {
            BufferSegment segment = head;
            int count = segment.limit - segment.pos;
            System.arraycopy(segment.data, segment.pos, bytes, offset, count);
            offset += count;
            head = segment.pop();
            BufferPool.recycle(segment);
        }
        size = 0;
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
