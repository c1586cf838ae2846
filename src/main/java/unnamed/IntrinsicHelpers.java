package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Forwards to kotlin.jvm.internal.Intrinsics and a few Kotlin and Material helpers. */
public final class IntrinsicHelpers {
    private IntrinsicHelpers() {
    }

    /** Intrinsics.areEqual. */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
    /** Material's AnimatorSetCompat.playTogether. */
    public static void playTogether(android.animation.AnimatorSet set, java.util.List animators) {
        com.google.android.material.animation.AnimatorSetCompat.playTogether(set, animators);
    }

    /** A list of the one element (CollectionsKt.listOf). */
    public static java.util.List listOf(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException: the property was read before it was set. */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
