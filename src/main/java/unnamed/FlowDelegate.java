/*
 * Adapts a three-argument function to ResultCallback by calling it with the fixed target first,
 * then the request draft and continuation, and returning its result.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class FlowDelegate implements ResultCallback {
    public final Function3 delegate;
    public final ResultCallback target;

    public FlowDelegate(Function3 delegate, ResultCallback target) {
        this.delegate = delegate;
        this.target = target;
    }

    @Override
    public final Object invoke(HttpRequestDraft holder, BaseContinuation continuation) {
        return this.delegate.invoke(this.target, holder, continuation);
    }
}
