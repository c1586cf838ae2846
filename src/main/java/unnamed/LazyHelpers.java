package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's lazy(mode, initializer) as ValueHolder. */
public final class LazyHelpers {
    private LazyHelpers() {
    }

    public static ValueHolder lazy(LazyMode mode, Function0 initializer) {
        return ValueHolder.of(initializer);
    }
}
