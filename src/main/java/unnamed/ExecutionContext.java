package unnamed;

import kotlin.coroutines.CoroutineContext;

/** The coroutine context a piece of work runs in. */
public interface ExecutionContext extends CoroutineContext {
}
