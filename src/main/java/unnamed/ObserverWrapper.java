/*
 * Pairs a LiveData with one of its observers, tracks whether that observer is active, and leaves
 * the check of the lifecycle state to subclasses.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** An observer as its live data keeps it, with whether it is active. */
public abstract class ObserverWrapper {
    public final LiveData source;
    public final Observer observer;
    public boolean active;

    public ObserverWrapper(LiveData source, Observer observer) {
        this.source = source;
        this.observer = observer;
    }

    public abstract boolean isAtLeastStarted();

    public boolean isAttachedTo(LifecycleOwner owner) {
        // Not attached to any owner unless a subclass overrides this.
        return false;
    }

    public void detachObserver() {
    }

    /** Records whether the observer is active now. */
    public final void activeStateChanged(boolean newActive) {
        // Only records the flag; nothing is notified here.
        this.active = newActive;
    }
}
