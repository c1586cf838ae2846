/*
 * Wraps one provider handle in an immutable holder that is set once, at construction.
 */
package unnamed;

/** Holds a saved-state handle until it is attached to its owner's registry. */
public final class StateHandleHolder {
    public final ProviderHandle handle;

    public StateHandleHolder(ProviderHandle handle) {
        this.handle = handle;
    }
}
