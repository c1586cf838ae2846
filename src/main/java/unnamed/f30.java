package unnamed;

import kotlin.coroutines.CoroutineContext;

/** A coroutine-context key, told apart from the others by its kind byte. */
public final class f30 implements CoroutineContext.Key {
    public final byte kind;

    public f30(byte kind) {
        this.kind = kind;
    }
}
