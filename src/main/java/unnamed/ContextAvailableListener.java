/*
 * A callback invoked once a context becomes available to its owner.
 */
package unnamed;

/** Told when the context is available (onContextAvailable). */
public interface ContextAvailableListener {
    void onContextAvailable(AvailableContext context);
}
