/*
 * A context element holding a CoroutineExceptionHandler whose body only returns Unit, so an
 * uncaught failure that reaches it goes unreported.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** A silent exception handler: uncaught coroutine failures are dropped (key: its owner). */
public class DispatcherContext extends ContextElement {
    public final Object key;

    public DispatcherContext(Object key) {
        super(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, error) -> Unit.INSTANCE));
        this.key = key;
    }
}
