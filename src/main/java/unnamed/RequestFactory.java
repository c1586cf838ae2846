/*
 * Turns a render request into a tracked request handle; ResourceHolder builds that handle from the
 * request's target.
 */
package unnamed;

/** Starts an image request and hands back its handle. */
public interface RequestFactory {
    TrackedRequest create(RenderRequest request);
}
