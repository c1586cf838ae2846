/*
 * Keeps a striped pool of reusable BufferSegment objects. Each stripe is an AtomicReference to a
 * chain linked through next. The head's limit holds the chain's total size in steps of 8192. A
 * thread picks its stripe by masking its id with STRIPE_COUNT - 1. Both recycle and obtain swap
 * EMPTY_BUFFER into the stripe while they work on it, so another caller that meets the marker
 * skips the pool.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferPool {
    public static final int STRIPE_COUNT;
    public static final AtomicReference[] POOLS;
    public static final BufferSegment EMPTY_BUFFER;

    static {
        EMPTY_BUFFER = new BufferSegment(new byte[0], 0, 0, false, false);
        // Largest power of two not above twice the core count minus one. For example, 4 cores give
        // 7, which becomes 4. A power of two lets masking stand in for a modulo.
        int highestOneBit = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() << 1) - 1);
        STRIPE_COUNT = highestOneBit;
        AtomicReference[] references = new AtomicReference[highestOneBit];
        for (int i = 0; i < highestOneBit; i++) {
            references[i] = new AtomicReference();
        }
        POOLS = references;
    }

    public static final void recycle(BufferSegment buffer) {
        // Only a segment detached from any chain may be pooled; otherwise the failed requirement
        // is reported and nothing is stored.
        if (!(buffer.next == null && buffer.prev == null)) {
            Errors.illegalArgument("Failed requirement.");
            return;
        }
        // Shared segments are never pooled.
        if (!buffer.shared) {
            // Each thread uses its own pool stripe; EMPTY_BUFFER marks a stripe that is in use.
            int id = (int) (Thread.currentThread().getId() & ((long) (STRIPE_COUNT - 1)));
            AtomicReference atomicReference = POOLS[id];
            BufferSegment emptyBuffer = EMPTY_BUFFER;
            BufferSegment pooled = (BufferSegment) atomicReference.getAndSet(emptyBuffer);
            // If the stripe already held the marker, another caller owns it, so this segment is
            // dropped and the marker is left for that caller to replace.
            if (pooled != emptyBuffer) {
                int capacity = pooled != null ? pooled.limit : 0;
                // The pool holds at most 65536 bytes, which is 8 segments; a full chain is put
                // back unchanged.
                if (capacity >= 65536) {
                    atomicReference.set(pooled);
                    return;
                }
                BufferSegment recycled = buffer;
                recycled.next = pooled;
                recycled.pos = 0;
                // For example, a chain recorded as 16384 becomes 24576 with this segment as the
                // new head.
                recycled.limit = capacity + 8192;
                atomicReference.set(recycled);
            }
        }
    }

    public static final BufferSegment obtain() {
        BufferSegment buffer = (BufferSegment) POOLS[(int) (Thread.currentThread().getId() & ((long) (STRIPE_COUNT - 1)))].getAndSet(EMPTY_BUFFER);
        // The stripe is busy, so a fresh segment is returned and the pool is left alone.
        if (buffer == EMPTY_BUFFER) {
            return new BufferSegment();
        }
        if (buffer == null) {
            // The stripe was empty; release the marker back to null.
            POOLS[(int) (Thread.currentThread().getId() & ((long) (STRIPE_COUNT - 1)))].set(null);
            return new BufferSegment();
        }
        // Pops the head. The next segment's limit still holds the total recorded when it was head,
        // which is exactly the remaining size.
        POOLS[(int) (Thread.currentThread().getId() & ((long) (STRIPE_COUNT - 1)))].set(buffer.next);
        buffer.next = null;
        // The limit is cleared so the segment starts empty; pos was already zeroed on recycle.
        buffer.limit = 0;
        return buffer;
    }
}
