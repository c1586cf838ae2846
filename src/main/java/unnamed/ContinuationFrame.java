/*
 * Holds the suspended state of one SuspendingOperation.run call. When resumed, invokeSuspend
 * stores the result, flags label and calls run again with this frame so execution continues from
 * the saved point.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContinuationFrame extends BaseContinuation {
    public SuspendingOperation owner;
    public CoroutineContext context;
    public Object result;
    public int label;
    public final SuspendingOperation parentOwner;

    public ContinuationFrame(SuspendingOperation operation, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.parentOwner = operation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks the call as a resumption, and the lower bits still hold the suspension
        // point.
        this.label |= Integer.MIN_VALUE;
        return this.parentOwner.run(null, this);
    }
}
