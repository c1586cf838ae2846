package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
public abstract class RestrictedSuspendContinuation extends aa {
    public RestrictedSuspendContinuation(Continuation completion) {
        super(completion);
        // A non-null completion must carry exactly the empty context. A null completion passes.
        if (completion != null && completion.getContext() != p40.c) {
            g.h("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
        }
    }

    /**
     * Always the empty context, whatever completion was given.
     */
    @Override
    public final CoroutineContext e() {
        return p40.c;
    }
}
