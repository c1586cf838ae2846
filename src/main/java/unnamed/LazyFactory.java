package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Kotlin's lazy(mode, initializer) for the models' child serializers. */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static LazyValue create(LazyMode mode, CacheFactory initializer) {
        Lazy lazy = LazyKt.lazy(mode.mode, initializer::create);
        return new LazyValue() {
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

    /** The same, as the response models hold it. */
    public static ValueHolder lazy(LazyMode mode, CacheFactory initializer) {
        return ValueHolder.of(LazyKt.lazy(mode.mode, initializer::create)::getValue);
    }
}
