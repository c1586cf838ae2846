package unnamed;

import kotlin.coroutines.CoroutineContext;

/** kotlin.coroutines.CoroutineContext under the renamed build's name. */
public interface lv extends CoroutineContext {
}
