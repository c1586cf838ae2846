/*
 * Wraps an androidx Lifecycle.Event for passing to the registry.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

/** A lifecycle event as HostLifecycleRegistry takes it: holds a Lifecycle.Event. */
public final class LifecycleEventHolder {
    public final Lifecycle.Event event;

    public LifecycleEventHolder(Lifecycle.Event event) {
        this.event = event;
    }
}
