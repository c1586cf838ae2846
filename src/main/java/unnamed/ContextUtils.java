package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static CoroutineContext contextOf(CoroutineContext context) {
        return context;
    }
}
