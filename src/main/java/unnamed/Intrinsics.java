package unnamed;

import java.util.Collections;
import java.util.List;

/** Kotlin's runtime checks as the renamed build calls them. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** A read-only list of the one element. */
    public static List H(Object element) {
        return Collections.singletonList(element);
    }
}
