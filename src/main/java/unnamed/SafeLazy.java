/*
 * Lazy value published with compare-and-set. The initializer may run on several threads at once,
 * but only the first stored result is kept and returned to every caller.
 */
package unnamed;

import kotlin.UNINITIALIZED_VALUE;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Lazy;

public final class SafeLazy implements Lazy, Serializable {
    public static final AtomicReferenceFieldUpdater valueUpdater;

    public volatile CacheFactory initializer;

    // Holds the computed value; looked up by name through valueUpdater.
    public volatile Object d;

    static {
        AtomicReferenceFieldUpdater newUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "d");
        valueUpdater = newUpdater;
    }

    @Override
    public final boolean isInitialized() {
        // UNINITIALIZED_VALUE serves as the sentinel meaning that no value has been stored yet.
        return this.d != UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public final Object getValue() {
        Object t = this.d;
        UNINITIALIZED_VALUE appHelper = UNINITIALIZED_VALUE.INSTANCE;
        if (t != appHelper) {
            return t;
        }
        // A null initializer means another thread has already stored a value and released the
        // factory, so the value is read from d.
        CacheFactory initializer = this.initializer;
        if (initializer != null) {
            Object t2 = initializer.create();
            do {
                // Only the compare-and-set that replaces the sentinel wins, and it drops the
                // initializer. When another thread has stored first, the loop ends and that
                // thread's value is returned, so t2 is discarded.
                if (valueUpdater.compareAndSet(this, appHelper, t2)) {
                    this.initializer = null;
                    return t2;
                }
            } while (valueUpdater.get(this) == appHelper);
        }
        return this.d;
    }

    @Override
    public final String toString() {
        // Reports the value only once it exists, so toString never triggers initialization.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
