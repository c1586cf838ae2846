/*
 * Wraps one FontRequestLoader, fixed at construction; the class adds no behaviour of its own.
 */
package unnamed;

/** The emoji font provider found on the device, with the loader of its metadata. */
public final class ProviderInfo {
    public final FontRequestLoader loader;

    public ProviderInfo(FontRequestLoader loader) {
        this.loader = loader;
    }
}
