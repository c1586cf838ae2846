package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

/** kotlin.coroutines.EmptyCoroutineContext under the renamed build's name (c is the instance). */
public final class p40 {
    public static final EmptyCoroutineContext c = EmptyCoroutineContext.INSTANCE;

    private p40() {
    }
}
