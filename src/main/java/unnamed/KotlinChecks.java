/*
 * Static helpers: one prints a throwable's stack trace to standard error, and the other returns a
 * suspend frame's stored result.
 */
package unnamed;

import kotlin.ResultKt;

public final class KotlinChecks {
    private KotlinChecks() {
    }

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }

    /**
     * The suspend function SuspendFrame belongs to: its body is not in this tree, so it passes
     * the frame's result on (rethrowing a failure).
     */
    public static Object runSuspending(Object argument, SuspendFrame frame) {
        // A failed Result rethrows its exception here; otherwise the stored value is returned as
        // it is.
        ResultKt.throwOnFailure(frame.result);
        return frame.result;
    }
}
