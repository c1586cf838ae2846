/*
 * Describes one image in rendered text, and tracks its drawing bounds and the callbacks to tell
 * when it changes.
 */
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

    /** Told when the image's drawable changes. */
    public final java.util.ArrayList callbacks = new java.util.ArrayList();
    /** Where the image is drawn. */
    public final android.graphics.Rect bounds = new android.graphics.Rect();

    public void addCallback(SpanCallback callback) {
        // Callbacks are only added here, and the same callback added twice is kept twice.
        callbacks.add(callback);
    }

    public android.graphics.Rect getBounds() {
        // Returns a copy, so changing the result never moves the image.
        return new android.graphics.Rect(bounds);
    }
}
