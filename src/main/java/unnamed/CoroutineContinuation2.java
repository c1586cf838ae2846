package unnamed;

public final class CoroutineContinuation2 extends ContinuationImplBase {
    public Object result;
    public int label;
    public Object extra;
    public final ReenterableSuspendFunction owner;

    public CoroutineContinuation2(ReenterableSuspendFunction owner, ContinuationImplBase $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label, then re-enters the owner's function with a null first argument and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.callSuspend(null, this);
    }
}
