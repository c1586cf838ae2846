package unnamed;

import androidx.lifecycle.Lifecycle;

/** The renamed build's lifecycle event: holds the real Lifecycle.Event. */
public final class LifecycleEventHolder {
    public final Lifecycle.Event event;

    public LifecycleEventHolder(Lifecycle.Event event) {
        this.event = event;
    }
}
