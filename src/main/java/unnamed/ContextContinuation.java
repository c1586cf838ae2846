/*
 * A coroutine continuation base whose getContext delegates to an abstract coroutineContext,
 * leaving subclasses to supply both the context and invokeSuspend.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/** A kotlin.coroutines.jvm.internal.BaseContinuationImpl whose context comes from coroutineContext(). */
public abstract class ContextContinuation extends BaseContinuationImpl {
    public ContextContinuation(Continuation completion) {
        // completion is the continuation resumed when this one finishes.
        super(completion);
    }

    public abstract CoroutineContext coroutineContext();

    @Override
    public CoroutineContext getContext() {
        return coroutineContext();
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
