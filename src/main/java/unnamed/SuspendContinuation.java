/*
 * Passes its caller and coroutine context to BaseContinuation's two-argument constructor, adding
 * no state or behaviour.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
public final class SuspendContinuation extends BaseContinuation {
    public SuspendContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
