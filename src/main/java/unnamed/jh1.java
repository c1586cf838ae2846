package unnamed;

/** One image dimension in pixels (b10.v is the undefined one), and colour helpers. */
public class jh1 {
    public final int px;

    public jh1(int px) {
        this.px = px;
    }

    /** The colour with its alpha replaced by the given one (0..255). */
    public static int d(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof jh1 && ((jh1) other).px == px;
    }

    @Override
    public int hashCode() {
        return px;
    }

    @Override
    public String toString() {
        return px < 0 ? "Undefined" : "Pixels(px=" + px + ")";
    }
}
