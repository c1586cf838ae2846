package unnamed;

/** Holds the main thread's ShapePathProvider. */
public final class km1 {
    private km1() {
    }

    public static final ShapePathProvider a = new ShapePathProvider();
}
