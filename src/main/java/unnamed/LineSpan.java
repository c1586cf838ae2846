/*
 * Sets bold or slanted emphasis on the text paint when the span draws.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Emphasis: kind 0 strong (bold), kind 1 emphasised (slanted). */
public final class LineSpan extends CharacterStyle {
    public final byte kind;

    public LineSpan(byte kind) {
        this.kind = kind;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Any kind other than 0 gets the slant.
        if (kind == 0) {
            paint.setFakeBoldText(true);
        } else {
            // A negative skew leans the glyphs to the right, giving a fake italic.
            paint.setTextSkewX(-0.25f);
        }
    }
}
