/*
 * Wraps a CoroutineContext so that two of them can be combined with plus.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A coroutine context as the engine code builds it: plus joins two contexts. */
public class ContextElement {
    public final CoroutineContext context;

    public ContextElement(CoroutineContext context) {
        this.context = context;
    }

    public ContextElement plus(ContextElement other) {
        // CoroutineContext.plus lets an element in other replace one with the same key in this;
        // neither input changes.
        return new ContextElement(context.plus(other.context));
    }
}
