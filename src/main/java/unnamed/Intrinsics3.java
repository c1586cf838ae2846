package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Intrinsics3 {
    private Intrinsics3() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
