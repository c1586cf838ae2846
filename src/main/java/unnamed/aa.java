package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/** kotlin.coroutines.jvm.internal.BaseContinuationImpl under the renamed build's name; e() is its context. */
public abstract class aa extends BaseContinuationImpl {
    public aa(Continuation completion) {
        super(completion);
    }

    public abstract CoroutineContext e();

    @Override
    public CoroutineContext getContext() {
        return e();
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
