/*
 * Shares one wrapper of kotlinx's IO dispatcher, built once when the class loads.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;

/** The standard dispatchers: IO is the IO dispatcher. */
public final class StandardDispatchers {
    public static final WrappedDispatcher IO = new WrappedDispatcher(Dispatchers.getIO());

    private StandardDispatchers() {
    }
}
