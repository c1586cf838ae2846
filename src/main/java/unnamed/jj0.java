package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** The shared client's holder count, updated atomically. */
public final class jj0 {
    private jj0() {
    }

    public static final AtomicIntegerFieldUpdater<k51> e = AtomicIntegerFieldUpdater.newUpdater(k51.class, "refCount");
}
