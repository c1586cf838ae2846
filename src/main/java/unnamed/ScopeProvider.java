/*
 * Anything that hands out a CoroutineContext through getContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ScopeProvider {
    CoroutineContext getContext();
}
