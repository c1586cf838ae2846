/*
 * Pairs a width and a height dimension. toString prints them as ImageSize{width=..., height=...},
 * using each dimension's own toString.
 */
package unnamed;

public final class ImageSize {

    public final ImageDimension height;

    public final ImageDimension width;

    public ImageSize(ImageDimension width, ImageDimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return "ImageSize{width=" + this.width + ", height=" + this.height + '}';
    }
}
