/*
 * Bolds and scales the paint for a heading, making the same change when text is measured and when
 * it is drawn, so layout and drawing agree.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** A heading of the given level (1 to 6): bold, and larger the lower the level. */
public final class HeadingLevelSpan extends MetricAffectingSpan {
    private static final float[] SCALES = {2f, 1.5f, 1.17f, 1f, 0.83f, 0.67f};

    public final MarkdownTheme theme;
    public final int level;

    public HeadingLevelSpan(MarkdownTheme theme, Integer level) {
        this.theme = theme;
        this.level = level;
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
        paint.setFakeBoldText(true);
        // The level is clamped to 1..6 before indexing SCALES: level 2 multiplies the size by 1.5,
        // level 0 acts as 1 (2x) and level 9 acts as 6 (0.67x).
        paint.setTextSize(paint.getTextSize() * SCALES[Math.max(1, Math.min(6, level)) - 1]);
    }
}
