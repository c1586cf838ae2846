/*
 * Holds a unique sentinel object and forwards coroutine launches to Builders.launch.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Small shared helpers: whitespace, the deleted-slot marker and starting a coroutine. */
public final class Support {
    /** Marks a deleted slot of an array buffer. */
    public static final Object DELETED = new Object();

    private Support() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        // Passes every argument, defaults included, unchanged to Builders.launch and returns its
        // Job.
        return Builders.launch(scope, context, start, block, defaults);
    }
}
