package unnamed;

/** Collects a shape's shadow while its path is built, into the drawable a. */
public final class m01 {
    public final p01 a;

    public m01(p01 drawable) {
        this.a = drawable;
    }
}
