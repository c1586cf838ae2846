package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin's Lazy under the renamed build's name: a value computed on first use. */
public interface ValueHolder extends Lazy {

    /** A holder whose initializer runs once, under a lock, the first time the value is read. */
    static ValueHolder of(Function0 initializer) {
        Lazy lazy = LazyKt.lazy(initializer);
        return new ValueHolder() {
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
