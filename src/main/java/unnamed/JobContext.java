package unnamed;

import kotlin.coroutines.CoroutineContext;

/** The coroutine context a job runs in. */
public interface JobContext extends CoroutineContext {
}
