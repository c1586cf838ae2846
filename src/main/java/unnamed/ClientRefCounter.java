/*
 * Holds the atomic updater for SharedClient's reference count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/** The shared client's holder count, updated atomically. */
public final class ClientRefCounter {
    private ClientRefCounter() {
    }

    /**
     * newUpdater needs SharedClient to declare a volatile int field named refCount; otherwise
     * class initialisation fails.
     */
    public static final AtomicIntegerFieldUpdater<SharedClient> REF_COUNT = AtomicIntegerFieldUpdater.newUpdater(SharedClient.class, "refCount");
}
