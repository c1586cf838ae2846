/*
 * callSuspend follows the suspend convention: it may return COROUTINE_SUSPENDED and finish later
 * through the continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** An object with a suspend function callSuspend(argument, continuation) that its frames re-enter. */
public interface ReenterableSuspendFunction {
    Object callSuspend(Object argument, Continuation continuation);
}
