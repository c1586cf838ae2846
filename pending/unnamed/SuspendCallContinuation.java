package unnamed;

public final class SuspendCallContinuation extends nu {
    public Object savedValue;
    public lv savedContext;
    public Object savedState;
    public Object result;
    public int label;

    public SuspendCallContinuation(lu completion) {
        super(completion);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption. The lower bits keep the suspension point.
        this.label |= Integer.MIN_VALUE;
        return e22.m0(null, null, null, null, this);
    }
}
