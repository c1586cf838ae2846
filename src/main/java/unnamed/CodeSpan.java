package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Inline code: monospace, slightly smaller, in the theme's code colours (0 leaves them as they are). */
public final class CodeSpan extends MetricAffectingSpan {
    public final kz0 theme;

    public CodeSpan(kz0 theme) {
        this.theme = theme;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
        if (theme.f != 0) {
            paint.bgColor = theme.f;
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(TextPaint paint) {
        if (theme.e != 0) {
            paint.setColor(theme.e);
        }
        paint.setTypeface(Typeface.MONOSPACE);
        paint.setTextSize(paint.getTextSize() * 0.87f);
    }
}
