/*
 * Span factory for task list items: every call returns a new foreground color span in the scheme's
 * checked color, whatever the render context holds.
 */
package unnamed;

/** Makes the check box span of a task list item, in the scheme's colors. */
public final class TaskListRenderer implements RenderSpanFactory {
    public final ColorScheme colors;

    public TaskListRenderer(ColorScheme colors) {
        this.colors = colors;
    }

    @Override
    public Object createSpan(RenderContext context) {
        return new android.text.style.ForegroundColorSpan(colors.checkedColor);
    }
}
