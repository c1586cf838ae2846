/*
 * Builds Kotlin Lazy values whose initializer is a CacheFactory, called through its create method.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/** Kotlin's lazy(mode, initializer) for the models' child serializers. */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static Lazy create(LazyThreadSafetyMode mode, CacheFactory initializer) {
        // Built with the given thread-safety mode; the returned Lazy only passes getValue and
        // isInitialized through to it.
        Lazy lazy = LazyKt.lazy(mode, initializer::create);
        return new Lazy() {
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
    public static Lazy lazy(LazyThreadSafetyMode mode, CacheFactory initializer) {
        // Two layers: the outer default lazy first reads the inner mode-specific one, so
        // isInitialized stays false until the first getValue.
        return LazyKt.lazy(LazyKt.lazy(mode, initializer::create)::getValue);
    }
}
