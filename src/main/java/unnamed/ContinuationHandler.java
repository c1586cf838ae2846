/*
 * Pairs a source object with a slot for a value derived from it. The handle methods follow the
 * suspend calling convention, with the continuation last, and return their result directly instead
 * of suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A value made lazily from its source and kept (kind 6: a prompt's platform callback). */
public final class ContinuationHandler {
    public final byte kind;
    public final Object source;
    /**
     * Stays null until something stores a value; no code here fills it.
     */
    public Object cached;

    public ContinuationHandler(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    /**
     * The suspend function whose frames hand themselves back here: its body is not in this
     * tree, so it completes at once with Unit.
     */
    public Object handle(Continuation frame) {
        return Unit.INSTANCE;
    }

    /** The same function with its argument. */
    public Object handle(Object argument, Continuation frame) {
        // The argument is ignored, so both overloads give the same Unit.
        return handle(frame);
    }
}
