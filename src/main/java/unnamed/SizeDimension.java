/*
 * A Dimensions value holding one side of a size as a pixel count.
 */
package unnamed;

/** One side of a target size: pixels, or undefined. */
public final class SizeDimension extends Dimensions {
    public final int px;

    public SizeDimension(int px) {
        this.px = px;
    }
}
