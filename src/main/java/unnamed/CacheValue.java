/*
 * Holds a bitmap together with the extras map stored alongside it, both fixed.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

/** A memory-cache entry: the bitmap and the extras stored with it. */
public final class CacheValue {
    public final Bitmap bitmap;
    public final Map extras;

    public CacheValue(Bitmap bitmap, Map extras) {
        this.bitmap = bitmap;
        this.extras = extras;
    }
}
