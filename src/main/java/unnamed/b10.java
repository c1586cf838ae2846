package unnamed;

/** Holds the undefined image dimension. */
public final class b10 {
    public static final jh1 v = new jh1(-1);

    private b10() {
    }
}
