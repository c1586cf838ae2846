/*
 * Adapts a SuspendAction reference into a one-argument function. The argument is the continuation,
 * and the result is either the suspension marker or Unit, so any value that execute returns is
 * dropped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingInvoker extends AdaptedReference implements ActionSink {
    @Override
    public final Object invoke(Object obj) {
        Object result = ((SuspendAction) this.receiver).execute((Continuation) obj);
        // COROUTINE_SUSPENDED must be passed through unchanged so the caller knows the call has
        // suspended.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public SuspendingInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
