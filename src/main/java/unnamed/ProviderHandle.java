/*
 * Holds one provider, typed only as Object and fixed at construction.
 */
package unnamed;

/** A saved-state handle and the provider that saves it. */
public final class ProviderHandle {
    public final Object provider;

    public ProviderHandle(Object provider) {
        this.provider = provider;
    }
}
