package unnamed;

public final class ImageSize {

    public final an0 height;

    public final an0 width;

    /**
     * Arguments come in width-then-height order, whatever the field order; toString prints width
     * first.
     */
    public ImageSize(an0 width, an0 height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return "ImageSize{width=" + this.width + ", height=" + this.height + '}';
    }
}
