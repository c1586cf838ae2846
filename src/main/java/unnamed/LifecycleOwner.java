/*
 * Exposes the lifecycle observers can watch.
 */
package unnamed;

/** Has a lifecycle. */
public interface LifecycleOwner {
    ObservedLifecycle getLifecycle();
}
