package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** kotlin.jvm.internal.Intrinsics under the renamed build's name. */
public final class yo0 {
    private yo0() {
    }

    /** Intrinsics.areEqual. */
    public static boolean c(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
    /** Material's AnimatorSetCompat.playTogether. */
    public static void L(android.animation.AnimatorSet set, java.util.List animators) {
        com.google.android.material.animation.AnimatorSetCompat.playTogether(set, animators);
    }

    /** A list of the one element (CollectionsKt.listOf). */
    public static java.util.List H(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException: the property was read before it was set. */
    public static void a0(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
