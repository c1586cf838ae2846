/*
 * Bitmap cache keyed by CacheKey, with lookup, store and memory-trim hooks.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

public interface BitmapCache {
   CacheValue getCachedBitmap(CacheKey key);

   void putBitmapInCache(CacheKey key, Bitmap bitmap, Map extras);

   void onTrimMemory(int level);
}
