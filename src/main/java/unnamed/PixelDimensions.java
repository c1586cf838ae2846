package unnamed;

/** Holds the undefined image dimension. */
public final class PixelDimensions {
    /**
     * -1 marks the size as undefined; PixelDimension prints every negative size that way.
     */
    public static final PixelDimension UNDEFINED = new PixelDimension(-1);

    private PixelDimensions() {
    }
}
