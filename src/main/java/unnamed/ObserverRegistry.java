/*
 * Keeps lifecycle listeners and forwards each event to all of them, with source as the sender.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** The observers of a lifecycle, told of each event in the order they were added. */
public final class ObserverRegistry {
    public final LifecycleSource source;
    public final CopyOnWriteArrayList observers = new CopyOnWriteArrayList();

    public ObserverRegistry(LifecycleSource source) {
        this.source = source;
    }

    public void addObserver(LifecycleEventListener listener) {
        // addIfAbsent ignores a second add of the same listener, so no listener is told of an
        // event twice.
        observers.addIfAbsent(listener);
    }

    public void removeObserver(LifecycleEventListener listener) {
        observers.remove(listener);
    }

    public void dispatch(LifecycleEvent event) {
        // Iterating a copy-on-write snapshot lets listeners add or remove observers during
        // dispatch without error; such changes apply from the next event.
        for (Object listener : observers) {
            ((LifecycleEventListener) listener).onStateChanged(source, event);
        }
    }
}
