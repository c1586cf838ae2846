/*
 * Finishes at once: run ignores both of its arguments and returns Unit without ever suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A suspend operation whose frames (ContinuationFrame) hand themselves back to run: its body is
 * not in this tree, so it completes at once with Unit.
 */
public class SuspendingOperation {
    public Object run(Object argument, Continuation frame) {
        return Unit.INSTANCE;
    }
}
