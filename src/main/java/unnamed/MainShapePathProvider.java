package unnamed;

/** Holds the main thread's ShapePathProvider. */
public final class MainShapePathProvider {
    private MainShapePathProvider() {
    }

    public static final ShapePathProvider INSTANCE = new ShapePathProvider();
}
