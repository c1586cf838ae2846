package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** A coroutine dispatcher under the renamed build's name, wrapping the real one. */
public final class ps0 {
    public final CoroutineDispatcher dispatcher;

    public ps0(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
