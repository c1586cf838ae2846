/*
 * A single suspend-style load that takes one argument and the caller's continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/** Loads something in a suspend function that its continuation frames re-enter. */
public interface SuspendLoader {
    Object load(Object argument, Continuation continuation);
}
