package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** The renamed build's LifecycleOwner: e() gives its lifecycle. */
public interface RegistryLifecycleOwner extends LifecycleOwner {
    HostLifecycle getRegistryLifecycle();
}
