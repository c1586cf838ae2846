/*
 * Passes the lambda's arity and completion continuation to SuspendLambdaBase unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending lambda body of the given arity. */
public abstract class SuspendLambda extends SuspendLambdaBase {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
