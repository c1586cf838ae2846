/*
 * Callers release what the handle holds by calling dispose when they are done with it.
 */
package unnamed;

/** A handle that can be disposed (dispose). */
public interface DisposableResource {
    void dispose();
}
