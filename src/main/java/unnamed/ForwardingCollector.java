/*
 * Adapts a SuspendingFlow into a FlowCollector: each emitted value is passed to its invoke
 * together with the same continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
public final class ForwardingCollector implements FlowCollector {
    public final SuspendingFlow collector;

    public ForwardingCollector(SuspendingFlow collector) {
        this.collector = collector;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object outcome = this.collector.invoke(value, continuation);
        // The suspension marker must be handed back as is so the caller suspends; any other result
        // is reduced to Unit.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Unit.INSTANCE;
    }
}
