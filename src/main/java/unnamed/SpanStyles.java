/*
 * Keeps token styles in one map and weakly held bitmap cache entries in another.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Kind 5: the token styles of a code theme. As the weak store of a memory cache it keeps bitmaps
 * that the strong cache let go, as long as something else holds them.
 */
public final class SpanStyles {
    public final byte kind;
    public final HashMap styles = new HashMap();
    public final HashMap weakEntries = new HashMap();

    public SpanStyles(byte kind) {
        this.kind = kind;
    }

    public synchronized void putWeak(CacheKey key, Bitmap bitmap, Map extras, int size) {
        // The entry is wrapped in a WeakReference, so once nothing else holds it the collector may
        // clear it and a later lookup finds null. A second put under the same key replaces the old
        // reference.
        weakEntries.put(key, new WeakReference(new CacheEntry(bitmap, extras, size)));
    }
}
