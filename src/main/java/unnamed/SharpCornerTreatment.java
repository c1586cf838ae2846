/*
 * Draws a sharp corner by resetting the path to its tip. It also carries shared static objects: a
 * lock, an executor field that starts null, and a marker object for client failure.
 */
package unnamed;

/** Material's CornerTreatment: draws a corner into a path. This one is a sharp corner. */
public class SharpCornerTreatment {
    /** Starts the corner's path at its tip; a sharp corner has nothing more to draw. */
    public void getCornerPath(ShadowShapePath path, float interpolation, float radius) {
        // Heading 180 with a sweep of 90. Interpolation and radius are ignored, so every corner
        // size gives the same path.
        path.reset(0.0f, 180.0f, 90.0f);
    }

    /** The lock and the two-thread pool that list adapters share for their background work. */
    public static final Object EXECUTOR_LOCK = new Object();
    /**
     * Starts null; EXECUTOR_LOCK is the object meant to be held while it is set.
     */
    public static java.util.concurrent.ExecutorService sharedExecutor;

    /** The event a client raises when its work ends in failure. */
    public static final Object CLIENT_FAILED = new Object();
}
