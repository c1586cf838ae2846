package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Intrinsics3 {
    private Intrinsics3() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Fails on a late-initialised property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
