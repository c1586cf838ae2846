/*
 * A callback that receives a source and each event it emits.
 */
package unnamed;

/** Told of each lifecycle event of a source. */
public interface LifecycleEventListener {
    void onStateChanged(LifecycleSource source, LifecycleEvent event);
}
