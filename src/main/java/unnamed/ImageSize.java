package unnamed;

public final class ImageSize {

    public final an0 height;

    public final an0 width;

    /**
     * Arguments come in width-then-height order, whatever the field order; toString prints width
     * first.
     */
    public ImageSize(an0 an0Var, an0 an0Var2) {
        this.width = an0Var;
        this.height = an0Var2;
    }

    @Override
    public final String toString() {
        return "ImageSize{width=" + this.width + ", height=" + this.height + '}';
    }
}
