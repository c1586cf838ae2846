/*
 * Holds one CoroutineDispatcher in a final public field, set once by the constructor.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** A coroutine dispatcher, wrapping the real one. */
public final class WrappedDispatcher {
    public final CoroutineDispatcher dispatcher;

    public WrappedDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
