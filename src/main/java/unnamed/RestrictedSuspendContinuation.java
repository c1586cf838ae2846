package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
public abstract class RestrictedSuspendContinuation extends ContextContinuation {
    public RestrictedSuspendContinuation(Continuation completion) {
        super(completion);
        // A non-null completion must carry exactly the empty context. A null completion passes.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            Preconditions.failRequirement("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    /**
     * Always the empty context, whatever completion was given.
     */
    @Override
    public final CoroutineContext coroutineContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
