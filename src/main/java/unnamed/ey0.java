package unnamed;

/** Shared constants: a is the default flags value, none set. */
public final class ey0 {
    public static final int a = 0;

    private ey0() {
    }
}
