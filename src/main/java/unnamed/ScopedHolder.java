package unnamed;

/**
 * Pairs a result callback with the execution context it reports.
 */
public final class ScopedHolder implements ScopeProvider {

    public final ResultCallback callback;

    public final ExecutionContext context;

    public ScopedHolder(ResultCallback callback, ExecutionContext context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final ExecutionContext getContext() {
        return this.context;
    }
}
