package unnamed;

import kotlin.Lazy;

/** A kotlin.Lazy, made with a chosen thread safety mode. */
public interface LazyHandle extends Lazy {

    /** A lazy value made by the initializer with the given thread safety. */
    static LazyHandle of(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(mode, initializer);
        return new LazyHandle() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }
}
