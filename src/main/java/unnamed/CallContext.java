package unnamed;

import kotlin.coroutines.CoroutineContext;

/** The coroutine context of a call. */
public interface CallContext extends CoroutineContext {
}
