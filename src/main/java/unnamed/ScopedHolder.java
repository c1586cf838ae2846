/*
 * Pairs a result callback with a coroutine context; as a `ScopeProvider` it exposes only the
 * context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ScopedHolder implements ScopeProvider {

    public final ResultCallback callback;

    public final CoroutineContext context;

    public ScopedHolder(ResultCallback callback, CoroutineContext context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }
}
