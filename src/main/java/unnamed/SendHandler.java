/*
 * Passes arity and completion up to SuspendLambdaBase; subclasses give the handler body.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** A plugin's suspend handler on the send side. */
public abstract class SendHandler extends SuspendLambdaBase {
    public SendHandler(int arity, Continuation completion) {
        super(arity, completion);
    }
}
