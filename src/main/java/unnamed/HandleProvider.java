/*
 * Keeps the handle whose state it provides, untyped.
 */
package unnamed;

/** A handle's state source. */
public final class HandleProvider {
    public final Object handle;

    public HandleProvider(Object handle) {
        this.handle = handle;
    }
}
