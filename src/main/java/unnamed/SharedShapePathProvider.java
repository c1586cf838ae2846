/*
 * Holds one ShapePathProvider, built when the class loads, for every caller to share.
 */
package unnamed;

public abstract class SharedShapePathProvider {
    /**
     * A single instance is created when the class loads and is shared by all callers.
     */
    public static final ShapePathProvider instance = new ShapePathProvider();
}
