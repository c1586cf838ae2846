/*
 * Only forwards arity and completion to SuspendLambdaBase; subclasses hold the body of the
 * handler.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A plugin's suspend handler on the receive side. */
public abstract class ReceiveHandler extends SuspendLambdaBase {
    public ReceiveHandler(int arity, Continuation completion) {
        super(arity, completion);
    }
}
