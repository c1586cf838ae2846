/*
 * Flow slot held by one owner at a time. allocate claims it by storing a marker and reports false
 * while it is claimed; free clears the marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleUseGuard extends FlowSlot {
    public final AtomicReference claimed = new AtomicReference(null);

    @Override
    public final boolean allocate(SlottedFlow flow) {
        // The flow must be a StateFlowImpl or the cast throws, even though the result is not used.
        StateFlowImpl stateFlowImpl = (StateFlowImpl) flow;
        if (claimed.get() != null) {
            return false;
        }
        claimed.set(ProbeFrame.CLAIMED_MARKER);
        return true;
    }

    @Override
    public final Continuation[] free(SlottedFlow flow) {
        StateFlowImpl stateFlowImpl = (StateFlowImpl) flow;
        claimed.set(null);
        // There are no waiters to wake, so an empty continuation array is returned.
        return Builders.EMPTY_CONTINUATIONS;
    }
}
