/*
 * Exposes the registry that keeps the observers.
 */
package unnamed;

/** Something with a lifecycle, whose observers are kept in a registry. */
public interface LifecycleSource {
    ObserverRegistry getLifecycle();
}
