package unnamed;

import kotlin.Unit;

/**
 * A factory whose kind picks what it yields; the kinds used as cleaners do nothing.
 */
public final class NoOpCloseable implements CacheFactory {
    public final byte kind;

    public NoOpCloseable(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        return Unit.INSTANCE;
    }
}
