/*
 * Span that styles code blocks in Android text: it paints a filled background across each line and
 * indents the text by the theme's block margin. It also switches the text to a smaller monospace
 * face. Colours come from MarkdownTheme, and a value of 0 means the theme leaves that colour
 * unset.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

public final class CodeBlockSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    /**
     * Points at the shared SpanDrawingTools rectangle and does not allocate one, so each draw
     * overwrites it before use.
     */
    public final Rect bounds = SpanDrawingTools.RECT;
    /**
     * Shared paint from SpanDrawingTools; drawLeadingMargin resets its style and colour on every
     * call, so leftovers from other users do not carry over.
     */
    public final Paint paint = SpanDrawingTools.PAINT;
    public final MarkdownTheme theme;

    public CodeBlockSpan(MarkdownTheme theme) {
        this.theme = theme;
    }

    @Override // android.text.style.LeadingMarginSpan
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint.Style style = Paint.Style.FILL;
        Paint paint2 = this.paint;
        paint2.setStyle(style);
        MarkdownTheme theme = this.theme;
        // Background colour is the code block background, else the code background, else one derived from the current paint colour; 0
        // counts as unset.
        int color = theme.codeBlockBackgroundColor;
        if (color == 0) {
            color = theme.codeBackgroundColor;
        }
        if (color == 0) {
            color = PixelDimension.withAlpha(paint.getColor(), 25);
        }
        paint2.setColor(color);
        // Background spans from the margin edge to the far side of the canvas, mirrored for right-to-left
        int width;
        // For left-to-right text, the rectangle runs from x to the canvas width. Otherwise, with x
        // 300 and canvas width 400, it runs from -100 to 300.
        if (dir > 0) {
            width = canvas.getWidth();
        } else {
            int left = x - canvas.getWidth();
            width = x;
            x = left;
        }
        Rect rect = this.bounds;
        rect.set(x, top, width, bottom);
        canvas.drawRect(rect, paint2);
    }

    @Override // android.text.style.LeadingMarginSpan
    public final int getLeadingMargin(boolean first) {
        // Returns the same margin for first and following lines, so every line of the block is
        // indented equally.
        return this.theme.blockMargin;
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateDrawState(TextPaint textPaint) {
        int color = this.theme.codeTextColor;
        if (color != 0) {
            textPaint.setColor(color);
        }
        textPaint.setTypeface(Typeface.MONOSPACE);
        // Shrinks the current size by 0.87; for example, 16 becomes 13.92.
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
    }

    @Override // android.text.style.MetricAffectingSpan
    public final void updateMeasureState(TextPaint textPaint) {
        // Applies the same changes as updateDrawState so measured widths match the drawn text.
        int color = this.theme.codeTextColor;
        if (color != 0) {
            textPaint.setColor(color);
        }
        textPaint.setTypeface(Typeface.MONOSPACE);
        textPaint.setTextSize(textPaint.getTextSize() * 0.87f);
    }
}
