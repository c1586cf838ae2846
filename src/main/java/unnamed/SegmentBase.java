/*
 * Counts cleaned slots in an atomic counter, while subclasses give the slot count and react to
 * cancelled waiters. Because incrementAndGet returns a distinct value to each caller, exactly one
 * call sees the count reach getNumberOfSlots and calls removeNode. With four slots, the fourth
 * call removes the segment and later calls do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.CoroutineContext;

/**
 * A segment of a lock-free queue: a list node with getNumberOfSlots() slots. Once every slot is
 * cleaned (onSlotCleaned) the segment is removed, unless it is the tail.
 */
public abstract class SegmentBase extends LockFreeNode {
    public final long id;
    private final AtomicInteger cleaned = new AtomicInteger();
    public final int pointers;

    public SegmentBase(long id, SegmentBase prev, int pointers) {
        super(prev);
        this.id = id;
        this.pointers = pointers;
    }

    public abstract int getNumberOfSlots();

    /** Called when the waiter in slot index is cancelled. */
    public abstract void onCancellation(int index, CoroutineContext context);

    @Override
    public boolean isRemoved() {
        return cleaned.get() == getNumberOfSlots() && getNext() != null;
    }

    public final void onSlotCleaned() {
        if (cleaned.incrementAndGet() == getNumberOfSlots()) {
            removeNode();
        }
    }
}
