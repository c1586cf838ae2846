/*
 * Exposes a call's coroutine context and its headers through two getters.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * A client call: the coroutine context it runs in and its request headers.
 */
public interface Call {
    CoroutineContext getCallContext();

    Headers getContext();
}
