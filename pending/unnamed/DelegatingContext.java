package unnamed;

/**
 * Resumes the wrapped continuation but reports its own context instead.
 */
public final class DelegatingContext implements Continuation, wv {
    public final Headers context;
    public final SuspendCallContinuation delegate;

    public DelegatingContext(SuspendCallContinuation delegate, Headers coroutineContext) {
        this.delegate = delegate;
        this.context = coroutineContext;
    }

    @Override
    public final wv b() {
        return this.delegate;
    }

    @Override
    public final Headers getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
