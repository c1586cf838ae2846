/*
 * Holds an immutable pair of width and height PixelDimensions that are compared field by field.
 */
package unnamed;

public final class Size {
    /**
     * ZERO uses the undefined dimension for both the width and the height.
     */
    public static final Size ZERO = new Size(PixelDimensions.UNDEFINED, PixelDimensions.UNDEFINED);
    public final PixelDimension width;
    public final PixelDimension height;
    /**
     * Both arguments must be non-null, because equals and hashCode call methods on them.
     */
    public Size(PixelDimension width, PixelDimension height) {
        this.width = width;
        this.height = height;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Size)) {
            return false;
        }
        return width.equals(((Size) obj).width) && height.equals(((Size) obj).height);
    }
    @Override
    public final int hashCode() {

        // The width is weighted by 31, so swapping width and height usually changes the hash.
        int i = width.hashCode() * 31;
        return height.hashCode() + i;
    }
    @Override
    public final String toString() {
        return "Size(width=" + width + ", height=" + height + ")";
    }
}
