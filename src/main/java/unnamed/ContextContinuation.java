package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/** kotlin.coroutines.jvm.internal.BaseContinuationImpl under the renamed build's name; e() is its context. */
public abstract class ContextContinuation extends BaseContinuationImpl {
    public ContextContinuation(Continuation completion) {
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
