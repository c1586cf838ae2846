/*
 * Immutable pair of width and height, each a SizeDimension rather than a plain number.
 */
package unnamed;

/** The size an image is decoded for. */
public final class TargetSize {
    public final SizeDimension width;
    public final SizeDimension height;

    public TargetSize(SizeDimension width, SizeDimension height) {
        this.width = width;
        this.height = height;
    }
}
