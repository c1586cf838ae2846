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
}
