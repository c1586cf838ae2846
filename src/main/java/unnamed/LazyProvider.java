/*
 * A lazily made value, guarded by the object's own lock.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** A value made by its factory on the first read, then kept. */
public final class LazyProvider {
    private Function0 factory;
    private Object value;

    public LazyProvider(Function0 factory) {
        this.factory = factory;
    }

    public synchronized Object getValue() {
        // Clearing the factory marks the value as made, so even a null result is kept and the
        // factory is never called again.
        if (factory != null) {
            value = factory.invoke();
            factory = null;
        }
        return value;
    }
}
