/*
 * Holds up to 8192 bytes in a node of a doubly linked list, with readable bytes between pos and
 * limit. share returns a non-owning view on the same array and counts it in shared. writeTo moves
 * bytes into an owning segment, shifting that segment's bytes to the front when the tail lacks
 * room and no view is counted.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class ByteSegment {
    public ByteSegment next;
    public ByteSegment prev;
    public final byte[] data;
    public boolean owner;
    public ShareCount shared;
    public int pos;
    public int limit;

    public ByteSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = null;
    }

    public final int writableBytes() {
        // Counts only the room after limit; room before pos is won back only by the shift in
        // writeTo.
        return data.length - limit;
    }

    public final int readableBytes() {
        return this.limit - this.pos;
    }

    public final byte getByte(int index) {
        // index counts from pos, not from the start of the array.
        return this.data[this.pos + index];
    }

    public final ByteSegment pop() {
        // Returns the next node, or null when this was the last; both links of this node are
        // cleared.
        ByteSegment result = this.next;
        ByteSegment prev = this.prev;
        if (prev != null) {
            prev.next = this.next;
        }

        ByteSegment next = this.next;
        if (next != null) {
            next.prev = this.prev;
        }

        this.next = null;
        this.prev = null;
        return result;
    }

    public final void push(ByteSegment segment) {
        // Inserts the segment right after this node.
        segment.prev = this;
        segment.next = this.next;
        ByteSegment next = this.next;
        if (next != null) {
            next.prev = segment;
        }

        this.next = segment;
    }

    public final ByteSegment share() {
        ShareCount shared = this.shared;
        if (shared == null) {
            ByteSegment first = SegmentCache.first;
            shared = new ShareCount();
            this.shared = shared;
        }

        int pos = this.pos;
        int limit = this.limit;
        ShareCount.UPDATER.incrementAndGet(shared);
        // The view sees the same bytes but keeps its own pos and limit and has owner false.
        return new ByteSegment(this.data, pos, limit, shared);
    }

    /**
     * The caller must make sure this segment has at least byteCount readable bytes.
     */
    public final void writeTo(ByteSegment sink, int byteCount) {
        if (sink.owner) {
            int limit1 = sink.limit;
            // Example: sink pos 3000, limit 8000 and byteCount 1000 would need 9000 > 8192, so the
            // 5000 readable bytes move to 0..5000 and the new bytes land at 5000..6000.
            if (limit1 + byteCount > 8192) {
                ShareCount shared = sink.shared;
                // The shift is refused while a view shares the array, since it would move bytes
                // under that view.
                if (shared != null && shared.count > 0) {
                    throw new IllegalArgumentException();
                }

                int limit2 = sink.limit;
                int sinkPos = sink.pos;
                if (limit2 + byteCount - sinkPos > 8192) {
                    throw new IllegalArgumentException();
                }

                // Move the sink's readable bytes to the front.
                byte[] sinkData = sink.data;
                ArraysKt.copyInto(sinkData, sinkData, 0, sinkPos, limit2);
                limit1 = sink.limit - sink.pos;
                sink.limit = limit1;
                sink.pos = 0;
            }

            byte[] source = this.data;
            byte[] target = sink.data;
            int pos = this.pos;
            ArraysKt.copyInto(source, target, limit1, pos, pos + byteCount);
            sink.limit += byteCount;
            this.pos += byteCount;
            return;
        }
        Errors.illegalState("only owner can write");
    }

    public ByteSegment(byte[] data, int pos, int limit, ShareCount shared) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }
}
