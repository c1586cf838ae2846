/*
 * A callback that receives an owner and each event it emits.
 */
package unnamed;

/** Told of each event of the lifecycle it observes. */
public interface LifecycleObserver {
    void onStateChanged(LifecycleOwner owner, LifecycleEvent event);
}
