/*
 * Both methods receive the shared flow state. offer's result says whether this slot was taken, and
 * flush returns an array of continuations for the caller to resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A collector's slot in a flow's state: offer takes it for a collector, flush frees it. */
public abstract class RangeBuffer {
    public abstract boolean offer(RangeState state);

    /** Frees the slot and returns the continuations to resume. */
    public abstract Continuation[] flush(RangeState state);
}
