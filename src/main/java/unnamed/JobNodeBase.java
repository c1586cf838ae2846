/*
 * A node in a job's list of completion handlers that can also stand alone as the job's whole
 * state. dispose detaches it by compare-and-swap through Unsafe field offsets. When the node is
 * the state, the state is swapped to an empty state; otherwise the node is unlinked from the job's
 * list. job must be set before getJob, dispose or toString is called, since each of them reads it
 * through getJob.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.DisposableHandle;
import sun.misc.Unsafe;

public abstract class JobNodeBase extends LinkedListNode implements DisposableHandle, Incomplete {
    /**
     * Assigned after construction; getJob throws an uninitialized-property exception while this is
     * null.
     */
    public JobSupport job;

    @Override
    public final JobNodeList getList() {
        return null;
    }

    public final JobSupport getJob() {
        JobSupport job = this.job;
        if (job != null) {
            return job;
        }
        Intrinsics.throwUninitializedPropertyAccessException("job");
        throw null;
    }

    public abstract void onCancelled(Throwable th);

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void dispose() {
        JobSupport jobSupport = getJob();
        // Each pass re-reads the job state, so a lost race is retried against the latest state.
        while (true) {
            Object state = jobSupport.getState();
            if (!(state instanceof JobNodeBase)) {
                // A state of another kind that carries a list holds this node in that list; any
                // other state has nothing to remove.
                if (state instanceof Incomplete && ((Incomplete) state).getList() != null) {
                    // Unlink this node from the job's node list
                    while (true) {
                        Object next = getNext();
                        // The node is already unlinked (its next is a removal marker) or points
                        // only to itself, so there is nothing to do.
                        if (next instanceof RemovedNode) {
                            return;
                        }
                        if (next == this) {
                            return;
                        }
                        next.getClass();
                        LinkedListNode nextNode = (LinkedListNode) next;
                        Unsafe unsafe = UnsafeHolder.unsafe;
                        long removedRefOffset = LinkedListNode.removedRefOffset;
                        // The marker wrapping nextNode is cached on that node and created at most
                        // once, so retries reuse it.
                        RemovedNode removed = (RemovedNode) unsafe.getObjectVolatile(nextNode, removedRefOffset);
                        if (removed == null) {
                            removed = new RemovedNode(nextNode);
                            unsafe.putObjectVolatile(nextNode, removedRefOffset, removed);
                        }
                        Unsafe casUnsafe;
                        long nextOffset;
                        do {
                            casUnsafe = UnsafeHolder.unsafe;
                            nextOffset = LinkedListNode.nextOffset;
                            // Swapping this node's next for the marker marks this node logically
                            // removed; the inner loop retries only while next is unchanged, and
                            // otherwise the outer loop re-reads next.
                            if (casUnsafe.compareAndSwapObject(this, nextOffset, next, removed)) {
                                nextNode.onNodeRemoved();
                                return;
                            }
                        } while (casUnsafe.getObjectVolatile(this, nextOffset) == next);
                    }
                }
                return;
            }
            // Another node is now the state, so this one is not the state; the loop ends and the
            // method returns.
            if (state != this) {
                break;
            }
            EmptyState emptyState = ProbeFrame.EMPTY_STATE;
            Unsafe unsafe;
            long stateOffset;
            do {
                unsafe = UnsafeHolder.unsafe;
                stateOffset = JobSupport.stateOffset;
                // This node is the entire state, so it is replaced by EMPTY_STATE; if another
                // thread changed the state first, the outer loop starts again.
                if (unsafe.compareAndSwapObject(jobSupport, stateOffset, state, emptyState)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(jobSupport, stateOffset) == state);
        }
    }

    public boolean isCancellable() {
        return true;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + Builders.hexAddress(this) + "[job@" + Builders.hexAddress(getJob()) + ']';
    }
}
