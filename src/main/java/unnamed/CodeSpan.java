/*
 * Styles inline code with colours from a MarkdownTheme, applying the same font change to both
 * measuring and drawing.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Inline code: monospace, slightly smaller, in the theme's code colours (0 leaves them as they are). */
public final class CodeSpan extends MetricAffectingSpan {
    public final MarkdownTheme theme;

    public CodeSpan(MarkdownTheme theme) {
        this.theme = theme;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Measuring and drawing get the same typeface and size, so the laid-out width matches what
        // is drawn.
        apply(paint);
        // The background is set only when drawing, since it does not affect measurement.
        if (theme.codeBackgroundColor != 0) {
            paint.bgColor = theme.codeBackgroundColor;
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (theme.codeTextColor != 0) {
            paint.setColor(theme.codeTextColor);
        }
        paint.setTypeface(Typeface.MONOSPACE);
        // Scales whatever size the paint carries: 16px becomes 13.92px.
        paint.setTextSize(paint.getTextSize() * 0.87f);
    }
}
