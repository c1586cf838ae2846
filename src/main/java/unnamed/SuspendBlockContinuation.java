/*
 * Runs a one-argument block once, passing itself as the continuation, and steps through a label.
 * Label 0 starts the block, label 1 returns the resumed result, and any further resumption is an
 * error.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;
public final class SuspendBlockContinuation extends RestrictedSuspendContinuation {
    public byte label;
    public final Function1 block;

    public SuspendBlockContinuation(Function1 block) {
        super(Coroutines.COMPLETION);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte state = this.label;
        if (state == 0) {
            // The label advances before the block runs, so a resumption during the block lands in
            // the second step.
            this.label = 1;
            // A failure passed in at start is rethrown before the block runs.
            ResultKt.throwOnFailure(result);
            Function1 function = this.block;
            // Checks that the block may be treated as a one-argument function before calling it
            // with this continuation.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 1);
            return function.invoke(this);
        } else if (state == 1) {
            this.label = 2;
            // A failure passed in at resumption is rethrown; otherwise the resumed value is the
            // coroutine's result.
            ResultKt.throwOnFailure(result);
            return result;
        } else {
            Errors.illegalState("This coroutine had already completed");
            return null;
        }
    }
}
