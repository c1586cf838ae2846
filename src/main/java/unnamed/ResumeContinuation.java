package unnamed;

public final class ResumeContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final AppContext owner;

    public ResumeContinuation(AppContext owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit to mark that a result arrived and keeps the other bits, then re-enters
        // owner.openSessionTitle.
        this.label |= Integer.MIN_VALUE;
        return this.owner.openSessionTitle(this);
    }
}
