/*
 * Callbacks for the start and stop of a lifecycle owner.
 */
package unnamed;

/** Told when its lifecycle owner starts and stops. */
public interface LifecycleCallbacks {
    void onStart(RegistryLifecycleOwner owner);

    void onStop(RegistryLifecycleOwner owner);
}
