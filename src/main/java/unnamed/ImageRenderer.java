package unnamed;

/** Markdown plugin that shows the images of a message. */
public final class ImageRenderer {
}
