/*
 * Forwards each onResult call unchanged to the wrapped ResultTarget, adapting it to the
 * ResultListener interface.
 */
package unnamed;

public final class DelegatingWrapper implements ResultListener {
    public final ResultTarget delegate;

    public DelegatingWrapper(ResultTarget delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object result) {
        delegate.onResult(result);
    }
}
