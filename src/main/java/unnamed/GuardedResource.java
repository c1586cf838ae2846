/*
 * Declares close, the one call that releases the resource.
 */
package unnamed;

/** A resource that must be closed; a CloseGuard reports it when it is collected unclosed. */
public interface GuardedResource {
    void close();
}
