/*
 * Adds getRegistryLifecycle beside LifecycleOwner's getLifecycle, and it returns the HostLifecycle
 * type.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** A LifecycleOwner whose getRegistryLifecycle() gives its lifecycle. */
public interface RegistryLifecycleOwner extends LifecycleOwner {
    HostLifecycle getRegistryLifecycle();
}
