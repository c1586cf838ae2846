/*
 * Adapts a resumable frame to the app's CoroutineFrame view. Resuming enters invokeSuspend, which
 * passes the call to doResume unless a subclass replaces invokeSuspend itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Kotlin's ContinuationImpl (kotlin.coroutines.jvm.internal). doResume is invokeSuspend under
 * another name: subclasses override either one, the other forwards to it.
 */
public abstract class ContinuationImplBase extends BaseContinuation implements CoroutineFrame {
    public ContinuationImplBase(Continuation completion) {
        super(completion);
    }

    public Object doResume(Object result) {
        return invokeSuspend(result);
    }

    @Override
    public Object invokeSuspend(Object result) {
        return doResume(result);
    }

    @Override
    public CoroutineFrame callerFrame() {
        // The caller is taken from Kotlin's stack-frame chain. A caller that is not a
        // CoroutineFrame, or no caller at all, gives null, so a walk up callerFrame() stops there
        // instead of failing on a cast.
        CoroutineStackFrame caller = getCallerFrame();
        return caller instanceof CoroutineFrame ? (CoroutineFrame) caller : null;
    }
}
