package unnamed;

/** Markdown plugin for the plain text of a message: links are made clickable once enabled. */
public final class TextRenderer extends AbstractPlugin {
    public boolean enabled;
}
