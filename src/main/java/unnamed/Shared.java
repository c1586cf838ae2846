package unnamed;

public abstract class Shared {
    /**
     * A single instance is created when the class loads and is shared by all callers.
     */
    public static final ShapePathProvider instance = new ShapePathProvider();
}
