/*
 * Holds the state of one suspended run of owner.execute: saved values, a label and the resume
 * result. invokeSuspend stores the result, sets the top bit of label and calls execute again with
 * this same object.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    public SuspendBlock savedBlock;
    public SuspendState savedFirst;
    public Object savedValue;
    public Object result;
    public int label;
    public final SuspendBlock owner;

    public SuspendingContinuation(SuspendBlock owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
