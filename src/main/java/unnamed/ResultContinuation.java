package unnamed;

public final class ResultContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final AppContext owner;

    public ResultContinuation(AppContext appContext, BaseContinuation continuation) {
        super(continuation);
        this.owner = appContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so correctionOf continues from its
        // saved label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.correctionOf(null, this);
    }
}
