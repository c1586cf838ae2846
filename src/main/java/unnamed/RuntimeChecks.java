package unnamed;

/** Kotlin's Intrinsics: areEqual and the failure of a late-initialised property read too early. */
public final class RuntimeChecks {
    private RuntimeChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** Kotlin's Intrinsics.throwUninitializedPropertyAccessException: a late-initialised property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
