package unnamed;

import kotlin.ResultKt;

/** kotlin.ResultKt helpers under the renamed build's name. */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** Rethrows when result is a failed Result, else does nothing. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
