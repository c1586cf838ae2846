/*
 * A per-value suspending callback that takes the emitted value and a continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending action on each value a flow emits. */
public interface SuspendingFlow {
    Object invoke(Object value, Continuation continuation);
}
