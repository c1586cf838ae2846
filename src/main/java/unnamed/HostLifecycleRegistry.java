/*
 * Lets code holding a LifecycleEventHolder drive this registry: handleEvent unwraps the event and
 * passes it to LifecycleRegistry, which moves the state and notifies observers.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** A LifecycleRegistry that is a HostLifecycle: handleEvent() handles a held lifecycle event. */
public class HostLifecycleRegistry extends LifecycleRegistry implements HostLifecycle {
    public HostLifecycleRegistry(LifecycleOwner owner) {
        super(owner);
    }

    public final void handleEvent(LifecycleEventHolder event) {
        handleLifecycleEvent(event.event);
    }
}
