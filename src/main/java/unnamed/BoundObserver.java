/*
 * Ties a LiveData observer to a lifecycle owner. The observer counts as active only while the
 * owner is at least STARTED, and it is removed from the LiveData once the owner reaches DESTROYED.
 * onStateChanged is the lifecycle callback that drives both rules.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class BoundObserver extends ObserverWrapper implements LifecycleObserver {
    public final LiveData registry;
    public final LifecycleOwner owner;

    public BoundObserver(LiveData owner, LifecycleOwner lifecycleOwner, Observer observer) {
        super(owner, observer);
        this.registry = owner;
        this.owner = lifecycleOwner;
    }

    @Override
    public final void detachObserver() {
        this.owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final boolean isAttachedTo(LifecycleOwner lifecycleOwner) {
        return this.owner == lifecycleOwner;
    }

    @Override
    public final boolean isAtLeastStarted() {
        // States are compared by enum order, so STARTED and any later state count as active.
        return this.owner.getLifecycle().getCurrentState().compareTo(LifecycleState.STARTED) >= 0;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
        LifecycleOwner lifecycleOwner2 = this.owner;
        LifecycleState lifecycleState = lifecycleOwner2.getLifecycle().getCurrentState();
        if (lifecycleState == LifecycleState.DESTROYED) {
            // Removes the wrapped observer from the LiveData, not this wrapper; nothing more is
            // reported after DESTROYED.
            this.registry.removeObserver(this.observer);
            return;
        }
        LifecycleState lifecycleState2 = null;
        // Repeats until the state read after reporting matches the state just reported. This way a
        // change made during activeStateChanged is also delivered: for example, if the owner drops
        // from STARTED to CREATED inside the callback, a second pass reports inactive.
        while (lifecycleState2 != lifecycleState) {
            activeStateChanged(isAtLeastStarted());
            lifecycleState2 = lifecycleState;
            lifecycleState = lifecycleOwner2.getLifecycle().getCurrentState();
        }
    }
}
