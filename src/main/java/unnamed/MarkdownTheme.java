package unnamed;

/**
 * The markdown theme's colours and sizes; 0 means unset. codeBackgroundColor is the inline code
 * background, blockMargin the block and list margin in pixels.
 */
public final class MarkdownTheme {
    public int codeTextColor;
    public int codeBackgroundColor;
    public int codeBlockBackgroundColor;
    public int blockMargin;
}
