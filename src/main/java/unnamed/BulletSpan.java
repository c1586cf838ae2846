/*
 * Draws a bullet in a list item's leading margin.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;

/** A bullet list item: a dot on its first line, filled at level 0 and hollow below. */
public final class BulletSpan extends ListMarginSpan {
    public final int level;

    public BulletSpan(MarkdownTheme theme, Integer level) {
        super(theme);
        this.level = level;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        if (!first) {
            return;
        }
        // The paint is shared with the text, so its style is saved here and put back after the
        // circle.
        Paint.Style style = paint.getStyle();
        paint.setStyle(level == 0 ? Paint.Style.FILL : Paint.Style.STROKE);
        float radius = (bottom - top) / 6f;
        // Centred in the margin at x plus dir times half its width, so right-to-left text (dir -1)
        // moves it left; a line from 0 to 60 gives radius 10 at y 30.
        canvas.drawCircle(x + dir * getLeadingMargin(true) / 2f, (top + bottom) / 2f, radius, paint);
        paint.setStyle(style);
    }
}
