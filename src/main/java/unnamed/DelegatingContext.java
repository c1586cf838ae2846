/*
 * Forwards every resume to a wrapped continuation while reporting its own coroutine context, so
 * the wrapped code runs under a different context. Its caller frame is the wrapped continuation
 * itself, so a frame walk passes straight through this wrapper.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
public final class DelegatingContext implements Continuation, CoroutineFrame {
    public final CoroutineContext context;
    public final ContinuationImplBase delegate;

    public DelegatingContext(ContinuationImplBase delegate, CoroutineContext coroutineContext) {
        this.delegate = delegate;
        this.context = coroutineContext;
    }

    @Override
    public final CoroutineFrame callerFrame() {
        return this.delegate;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
