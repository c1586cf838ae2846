/*
 * Pairs an engine configuration with a context element, built on first use from the IO dispatcher.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.Dispatchers;

/**
 * An HTTP engine as its context factory sees it: its configuration and, made once, the context
 * element of its dispatcher.
 */
public class ClientSource {
    public final Object config;
    /**
     * LazyKt.lazy is synchronized by default, so concurrent first reads still build a single
     * ContextElement.
     */
    public final Lazy holder = LazyKt.lazy(() -> new ContextElement(Dispatchers.getIO()));

    public ClientSource(Object config) {
        this.config = config;
    }

    public Object getConfig() {
        return config;
    }
}
