/*
 * A job's state lives in one volatile field that changes only by compare-and-swap, so when
 * completions race, exactly one of them wins. The parent handle is written once by attach and read
 * by subclasses through Unsafe.
 */
package unnamed;

/**
 * A job's core: its state, read and swapped through Unsafe at stateOffset, and the link to its
 * parent, at STATE_OFFSET. isEmpty tells whether the job handles its children's exceptions, isEnd
 * whether cancelling completes it at once.
 */
public class JobSupport {
    private volatile Object _state;
    private volatile Object _parentHandle;
    public static final long stateOffset = UnsafeHolder.offset(JobSupport.class, "_state");
    public static final long STATE_OFFSET = UnsafeHolder.offset(JobSupport.class, "_parentHandle");

    public JobSupport(boolean active) {
        // An active job starts in the shared ProbeFrame.EMPTY_STATE; an inactive one gets its own
        // EmptyState(false).
        this._state = active ? ProbeFrame.EMPTY_STATE : new EmptyState(false);
    }

    public final Object getState() {
        return _state;
    }

    /** Links this job to its parent; without a parent there is no link. */
    public final void attach(ParentJob parent) {
        // The parent returns the handle stored here. Without a parent the field stays null, which
        // JobImpl reads as a chain with no handle.
        _parentHandle = parent == null ? null : parent.attachChild(this);
    }

    public boolean isEmpty() {
        return true;
    }

    public boolean isEnd() {
        return false;
    }

    /** Completes the job with result unless it has completed already; false when it had. */
    public final boolean completeWith(Object result) {
        while (true) {
            Object state = _state;
            // Only a CompletionState or an Incomplete can still be replaced. For example, after
            // completeWith(Unit) the state is Unit, so a second call returns false.
            if (!(state instanceof CompletionState) && !(state instanceof Incomplete)) {
                return false;
            }
            // A failed swap means another thread changed _state in the meantime. The loop rereads
            // the state and retries, so when two calls race, only one returns true.
            if (UnsafeHolder.UNSAFE.compareAndSwapObject(this, stateOffset, state, result)) {
                return true;
            }
        }
    }
}
