package unnamed;

/** An image in rendered text: its source, who loads it, how it is sized, its requested size. */
public final class SpanConfig {
    public final String data;
    public final DrawableLoader loader;
    public final SizeResolver sizeResolver;
    public final ImageSize imageSize;

    public SpanConfig(String data, DrawableLoader loader, SizeResolver sizeResolver, ImageSize imageSize) {
        this.data = data;
        this.loader = loader;
        this.sizeResolver = sizeResolver;
        this.imageSize = imageSize;
    }
}
