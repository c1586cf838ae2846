/*
 * Stores each resume value and re-enters the owner's invokeWith with a null first argument and
 * this continuation. Before that, it sets the sign bit of label.
 */
package unnamed;

public final class FlowContinuation extends BaseContinuation {
    public int label;
    public final SuspendBlock owner;
    public Object result;

    public FlowContinuation(SuspendBlock suspendBlock, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = suspendBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invokeWith(null, this);
    }
}
