package unnamed;

/** Continuation that stores the resumed result and re-enters the owner's state machine. */
public final class ContinuationWrapper extends BaseContinuation {
    /**
     * Sets the sign bit of state, keeping its lower bits, before handing control back to the
     * owner.
     */
    public final ContinuationHandler owner;
    public int state;
    public Object value;

    public ContinuationWrapper(ContinuationHandler owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.state |= Integer.MIN_VALUE;
        return owner.handle(this);
    }
}
