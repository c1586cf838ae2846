/*
 * Bundles four collaborators fixed at construction. tracker is the only mutable field and stays
 * null until something sets it, so code that reads it must check for null.
 */
package unnamed;

/** What span factories need to build spans: the theme, the image loading parts, the link resolver. */
public final class RenderContext {
    public final MarkdownTheme theme;
    public final DrawableLoader loader;
    public final SizeResolver factory;
    public final LinkResolver resolver;

    public RenderContext(MarkdownTheme theme, DrawableLoader loader, SizeResolver factory, LinkResolver resolver) {
        this.theme = theme;
        this.loader = loader;
        this.factory = factory;
        this.resolver = resolver;
    }

    /** The loader of the rendered images, as a plugin sets it up. */
    public ImageLoadTracker tracker;
}
