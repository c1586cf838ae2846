/*
 * Extends ListMarginSpan with a fixed number string, drawn in the leading margin.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

/** An ordered list item: its number text ("3.") drawn in the margin of its first line. */
public final class OrderedSpan extends ListMarginSpan {
    public final String number;

    public OrderedSpan(MarkdownTheme theme, String number) {
        super(theme);
        this.number = number;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the item's first line draws the number; wrapped lines keep the margin but show no
        // text.
        if (first) {
            // Drawn at x on the first line's baseline with the paint's current settings.
            canvas.drawText(number, x, baseline, paint);
        }
    }
}
