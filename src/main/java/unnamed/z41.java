package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

/** Drawing objects the spans share; spans draw on the UI thread only. */
public final class z41 {
    public static final Rect a = new Rect();
    public static final Paint c = new Paint(Paint.ANTI_ALIAS_FLAG);

    private z41() {
    }
}
