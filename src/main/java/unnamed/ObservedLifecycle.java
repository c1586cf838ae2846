/*
 * Subclasses report the current LifecycleState and detach a given observer.
 */
package unnamed;

/** A lifecycle: its current state, and the observers told of its events. */
public abstract class ObservedLifecycle {
    public abstract LifecycleState getCurrentState();

    public abstract void removeObserver(LifecycleObserver observer);
}
