package unnamed;

/**
 * The markdown theme's colours and sizes; 0 means unset. e: code text colour, f: inline code
 * background, g: code block background, h: block and list margin in pixels.
 */
public final class MarkdownTheme {
    public int codeTextColor;
    public int codeBackgroundColor;
    public int codeBlockBackgroundColor;
    public int blockMargin;
}
