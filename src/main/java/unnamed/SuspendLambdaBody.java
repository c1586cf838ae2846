/*
 * Routes create and invokeSuspend through the overridable hooks doCreate and doResume.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending lambda body: doCreate = create, doResume = invokeSuspend. */
public abstract class SuspendLambdaBody extends SuspendLambda {
    public SuspendLambdaBody(int arity, Continuation completion) {
        super(arity, completion);
    }

    public Continuation doCreate(Continuation completion, Object value) {
        // This must call super.create, because a plain create call would re-enter the override and
        // recurse without end.
        return super.create(completion, value);
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        return doCreate(completion, value);
    }

    public Object doResume(Object result) {
        // super.invokeSuspend likewise reaches the base step rather than this class's override.
        return super.invokeSuspend(result);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return doResume(result);
    }
}
