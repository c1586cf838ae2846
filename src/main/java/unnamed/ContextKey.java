/*
 * Keys are told apart by identity: two keys with the same kind are still different keys, since
 * equals is not overridden.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A coroutine-context key, told apart from the others by its kind byte. */
public final class ContextKey implements CoroutineContext.Key {
    public final byte kind;

    public ContextKey(byte kind) {
        this.kind = kind;
    }
}
