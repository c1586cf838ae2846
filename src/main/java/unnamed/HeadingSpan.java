/*
 * Makes text bold and larger by one rule for both measuring and drawing, so line metrics match
 * what is painted.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Bold, enlarged text: kind 0 a block title (1.5 times the size), kind 1 a sub-title (1.25). */
public final class HeadingSpan extends MetricAffectingSpan {
    public final MarkdownTheme theme;
    public final byte kind;

    public HeadingSpan(MarkdownTheme theme, byte kind) {
        this.theme = theme;
        this.kind = kind;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        // Every kind other than 0 gets 1.25, not only kind 1; for example 16px text becomes 24px
        // for kind 0 and 20px otherwise.
        paint.setTextSize(paint.getTextSize() * (kind == 0 ? 1.5f : 1.25f));
    }
}
