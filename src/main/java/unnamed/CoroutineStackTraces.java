/*
 * Static setup that sets DEFAULT_FLAG to 0 and resolves class names at class load. It resolves
 * each name through a try that turns a thrown error into a ResultFailure, then tests that result.
 */
package unnamed;

public abstract class CoroutineStackTraces {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        // The top frame of a fresh exception supplies the file name and line number for a marker
        // element with method "_".
        Exception exception = new Exception();
        String simpleName = CoroutineBoundary.class.getSimpleName();
        StackTraceElement stackTraceElement = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        // Class names fall back to their fixed forms when the lookup fails
        Object canonicalName;
        try {
            canonicalName = ContextContinuation.class.getCanonicalName();
        } catch (Throwable th) {
            // Wrapping the error makes exceptionOrNull non-null below, which selects the fixed
            // name.
            canonicalName = new ResultFailure(th);
        }
        String baseContinuationName = (String) (ResultFailures.exceptionOrNull(canonicalName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : canonicalName);
        Object canonicalName2;
        try {
            canonicalName2 = CoroutineStackTraces.class.getCanonicalName();
        } catch (Throwable th) {
            canonicalName2 = new ResultFailure(th);
        }
        String stackTraceRecoveryName = (String) (ResultFailures.exceptionOrNull(canonicalName2) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : canonicalName2);
    }
}
