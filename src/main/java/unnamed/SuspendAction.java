package unnamed;

import kotlin.coroutines.Continuation;

/** A suspending action: returns its result, or COROUTINE_SUSPENDED and resumes the continuation later. */
public interface SuspendAction {
    Object execute(Continuation continuation);
}
