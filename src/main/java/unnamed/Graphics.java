package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Drawables by id and bitmap sizes. */
public final class Graphics {
    private Graphics() {
    }

    public static Drawable drawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int byteSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }
}
