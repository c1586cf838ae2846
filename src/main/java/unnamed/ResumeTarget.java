package unnamed;

import kotlin.coroutines.Continuation;

/** A continuation resumed when a scoped job completes. */
public interface ResumeTarget extends Continuation {
}
