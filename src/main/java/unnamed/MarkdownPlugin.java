package unnamed;

/** Markdown plugin that highlights code blocks with a syntax engine and its styles. */
public final class MarkdownPlugin {
    public final SyntaxEngine engine;
    public final SpanStyles styles;

    public MarkdownPlugin(SyntaxEngine engine, SpanStyles styles) {
        this.engine = engine;
        this.styles = styles;
    }
}
