package unnamed;

import android.text.style.ReplacementSpan;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A table row of rendered text; drawn with the text view's exporter while it is attached. */
public final class MessageSpan extends ReplacementSpan {
    public final CharSequence text;
    public ChatExporter exporter;

    public MessageSpan(CharSequence text) {
        this.text = text;
    }

    @Override
    public int getSize(Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt metrics) {
        return (int) Math.ceil(paint.measureText(this.text, 0, this.text.length()));
    }

    @Override
    public void draw(Canvas canvas, CharSequence source, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(this.text, 0, this.text.length(), x, y, paint);
    }
}
