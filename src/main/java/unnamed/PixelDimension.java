/*
 * Wraps a pixel count with value equality and prints any negative count as Undefined. It also
 * offers an ARGB alpha helper.
 */
package unnamed;

/** One image dimension in pixels (PixelDimensions.UNDEFINED is the undefined one), and colour helpers. */
public class PixelDimension {
    public final int px;

    public PixelDimension(int px) {
        this.px = px;
    }

    /** The colour with its alpha replaced by the given one (0..255). */
    public static int withAlpha(int color, int alpha) {
        // Keeps the low 24 colour bits and shifts alpha into the top byte. For example, 0xFF112233
        // with 0x80 gives 0x80112233.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PixelDimension && ((PixelDimension) other).px == px;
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
