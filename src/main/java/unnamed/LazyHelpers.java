package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's lazy(initializer) as ValueHolder; the mode is not used, the value is made once under a lock. */
public final class LazyHelpers {
    private LazyHelpers() {
    }

    public static ValueHolder lazy(LazyMode mode, Function0 initializer) {
        return ValueHolder.of(initializer);
    }
}
