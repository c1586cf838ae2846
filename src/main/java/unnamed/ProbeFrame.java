/*
 * Holds shared constants and static helpers. wrap turns a job's final state into Result form,
 * withContext joins two contexts with plus, and both bundleOf overloads build bundles through
 * Bundles.bundleOf.
 */
package unnamed;

import kotlin.ResultKt;
import kotlinx.coroutines.CompletedExceptionally;

/** Shared job states and markers, and the job state to Result conversion. */
public final class ProbeFrame {
    /** The state of a job with no handlers that is active. */
    public static final EmptyState EMPTY_STATE = new EmptyState(true);

    /** Marks a flow slot that a collector holds. */
    public static final Object CLAIMED_MARKER = new NamedMarker("CLAIMED", (byte) 3);

    private ProbeFrame() {
    }

    /** A job's final state as a Result: a failure for an exceptional completion, else the value. */
    public static Object wrap(Object state) {
        // A plain value needs no wrapping, because a successful kotlin.Result is the value itself.
        // Only a failure becomes a Result failure carrying the cause.
        if (state instanceof CompletedExceptionally) {
            return ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }
    /** The two contexts joined (CoroutineContext.plus). */
    public static ContextElement withContext(ContextElement first, ContextElement second) {
        return first.plus(second);
    }

    /** A bundle of the key-value pairs. */
    public static android.os.Bundle bundleOf(KeyValuePair[] pairs) {
        return Bundles.bundleOf(pairs);
    }

    /** A bundle of the entries. */
    public static android.os.Bundle bundleOf(BundleEntry[] entries) {
        // Copies the key and value of each entry into a pair, keeping their order, then builds the
        // bundle the same way as the other overload.
        KeyValuePair[] pairs = new KeyValuePair[entries.length];
        for (int i = 0; i < entries.length; i++) {
            pairs[i] = new KeyValuePair(entries[i].key, entries[i].value);
        }
        return Bundles.bundleOf(pairs);
    }
}
