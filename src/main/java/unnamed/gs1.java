package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending lambda body (the renamed build's name for it). */
public abstract class gs1 extends SuspendLambda {
    public gs1(int arity, Continuation completion) {
        super(arity, completion);
    }
}
