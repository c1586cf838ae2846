package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending lambda body (the renamed build's name for it): l = create, n = invokeSuspend. */
public abstract class gs1 extends SuspendLambda {
    public gs1(int arity, Continuation completion) {
        super(arity, completion);
    }

    public Continuation l(Continuation completion, Object value) {
        return super.create(completion, value);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return l(completion, value);
    }

    public Object n(Object result) {
        return super.invokeSuspend(result);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return n(result);
    }
}
