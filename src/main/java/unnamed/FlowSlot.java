package unnamed;

import kotlin.coroutines.Continuation;

/** A collector's slot in a slotted flow: allocate takes it, free gives it back. */
public abstract class FlowSlot {
    /** Takes the slot for a collector; false when it is taken already. */
    public abstract boolean allocate(SlottedFlow flow);

    /** Frees the slot and returns the continuations to resume. */
    public abstract Continuation[] free(SlottedFlow flow);
}
