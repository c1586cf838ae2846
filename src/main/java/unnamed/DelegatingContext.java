package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
/**
 * Resumes the wrapped continuation but reports its own context instead.
 */
public final class DelegatingContext implements Continuation, wv {
    public final CoroutineContext context;
    public final nu delegate;

    public DelegatingContext(nu delegate, CoroutineContext coroutineContext) {
        this.delegate = delegate;
        this.context = coroutineContext;
    }

    @Override
    public final wv b() {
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
