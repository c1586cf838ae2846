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

    /** Fails on a late-initialised property read before it was set. */
    public static void a0(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
