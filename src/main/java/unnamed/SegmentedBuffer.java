/*
 * Bytes are appended to the sink's last segment and taken from the head segment. Each segment
 * holds at most 8192 bytes, the unread ones lying between readPos and writePos. writable finds or
 * makes a tail with room, and the reads drop a head segment once it is drained, so size always
 * equals the unread bytes.
 */
package unnamed;

/**
 * A byte buffer over a circular list of LinkedSegment segments; headSegment is the head and size
 * the byte count.
 */
public final class SegmentedBuffer implements ByteReadSource {
    public LinkedSegment headSegment;
    public long size;

    /**
     * An empty buffer gets one segment linked to itself; otherwise a full tail gets a new segment
     * spliced in between it and the head, which keeps the ring closed.
     */
    private LinkedSegment writable() {
        if (headSegment == null) {
            LinkedSegment segment = new LinkedSegment();
            segment.nextSegment = segment;
            segment.prevSegment = segment;
            headSegment = segment;
            return segment;
        }
        LinkedSegment tail = headSegment.prevSegment;
        if (tail.writePos == 8192) {
            LinkedSegment segment = new LinkedSegment();
            segment.prevSegment = tail;
            segment.nextSegment = headSegment;
            tail.nextSegment = segment;
            headSegment.prevSegment = segment;
            tail = segment;
        }
        return tail;
    }

    public byte readByte() {
        if (size == 0) {
            throw new IllegalStateException("buffer is empty");
        }
        LinkedSegment head = headSegment;
        byte value = head.bytes[head.readPos++];
        size--;
        // A drained head segment is unlinked, so the next read starts at the following one.
        if (head.readPos == head.writePos) {
            headSegment = head.unlink();
        }
        return value;
    }

    public int read(byte[] sink, int offset, int byteCount) {
        LinkedSegment head = headSegment;
        if (head == null) {
            return -1;
        }
        // Copies only from the head segment, so it can return less than asked: 100 unread bytes
        // and a request for 500 give 100.
        int count = Math.min(byteCount, head.writePos - head.readPos);
        System.arraycopy(head.bytes, head.readPos, sink, offset, count);
        head.readPos += count;
        size -= count;
        if (head.readPos == head.writePos) {
            headSegment = head.unlink();
        }
        return count;
    }

    /** Moves up to byteCount bytes of this buffer into sink. */
    @Override
    public long read(SegmentedBuffer sink, long byteCount) {
        if (size == 0) {
            return -1;
        }
        // For example, with 10000 bytes held as 8192 and 1808 and byteCount 9000, the first pass
        // fills a new sink segment with 8192 bytes and the second opens another and moves 808;
        // 9000 is returned.
        long total = Math.min(byteCount, size);
        long remaining = total;
        while (remaining > 0) {
            LinkedSegment to = sink.writable();
            int count = (int) Math.min(remaining, 8192 - to.writePos);
            int read = read(to.bytes, to.writePos, count);
            // read can copy less than count when the head segment runs out first, so the positions
            // advance by what was copied and the loop continues.
            to.writePos += read;
            sink.size += read;
            remaining -= read;
        }
        return total;
    }

    @Override
    public void close() {
    }
}
