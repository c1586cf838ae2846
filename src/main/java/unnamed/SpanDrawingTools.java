/*
 * A shared scratch Rect and anti-aliased Paint; a span must set every field it relies on, since
 * the next span receives the same objects.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

/** Drawing objects the spans share; spans draw on the UI thread only. */
public final class SpanDrawingTools {
    public static final Rect RECT = new Rect();
    public static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SpanDrawingTools() {
    }
}
