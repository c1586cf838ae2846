/*
 * Adapts Kotlin's lazy to a mode-taking signature.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Kotlin's lazy(initializer) as Lazy; the mode is not used, the value is made once under a lock. */
public final class LazyHelpers {
    private LazyHelpers() {
    }

    public static Lazy lazy(LazyThreadSafetyMode mode, Function0 initializer) {
        return LazyKt.lazy(initializer);
    }
}
