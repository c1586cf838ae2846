package unnamed;

public final class CoroutineContinuation2 extends nu {
    public Object result;
    public int label;
    public Object extra;
    public final y90 owner;

    public CoroutineContinuation2(y90 owner, nu $completion) {
        super($completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of label, then re-enters the owner's function with a null first argument and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return owner.b(null, this);
    }
}
