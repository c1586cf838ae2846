/*
 * Starts a suspend block by building a fresh continuation with create and running its first step.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A suspend block on Kotlin's continuation classes. invokeWith(argument, completion) runs a fresh
 * copy of the block (from create) with the argument; execute(completion) runs it without one.
 */
public abstract class SuspendBlock extends BaseContinuation {
    public SuspendBlock(Continuation completion) {
        super(completion);
    }

    public Object invokeWith(Object argument, Continuation completion) {
        // Unit is the first resume value; the result is either the block's value or
        // COROUTINE_SUSPENDED.
        return ((BaseContinuation) create(completion, argument)).invokeSuspend(Unit.INSTANCE);
    }

    public Object execute(Continuation completion) {
        return invokeWith(null, completion);
    }
}
