/*
 * Wraps the provider of one saved-state handle's state.
 */
package unnamed;

/** A saved-state handle under its key, with its provider. */
public final class HandleEntry {
    public final HandleProvider provider;

    public HandleEntry(HandleProvider provider) {
        this.provider = provider;
    }
}
