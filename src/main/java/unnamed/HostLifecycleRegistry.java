package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** The renamed build's LifecycleRegistry: q() handles a lifecycle event. */
public class HostLifecycleRegistry extends LifecycleRegistry implements HostLifecycle {
    public HostLifecycleRegistry(LifecycleOwner owner) {
        super(owner);
    }

    public final void handleEvent(LifecycleEventHolder event) {
        handleLifecycleEvent(event.event);
    }
}
