package unnamed;

public abstract class CoroutineStackTraces {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Exception exception = new Exception();
        String simpleName = k82.class.getSimpleName();
        // Frame 0 is this static initializer, so the file and line recorded belong to this class;
        // an empty trace makes this index throw and initialization fail.
        StackTraceElement stackTraceElement = exception.getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
        // Class names fall back to their fixed forms when the lookup fails
        Object canonicalName;
        try {
            canonicalName = aa.class.getCanonicalName();
        } catch (Throwable th) {
            canonicalName = new zg1(th);
        }
        String baseContinuationName = (String) (ah1.a(canonicalName) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
                : canonicalName);
        Object canonicalName2;
        try {
            canonicalName2 = CoroutineStackTraces.class.getCanonicalName();
        } catch (Throwable th) {
            canonicalName2 = new zg1(th);
        }
        String stackTraceRecoveryName = (String) (ah1.a(canonicalName2) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt"
                : canonicalName2);
    }
}
