package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

/** A memory cache of decoded bitmaps by key. */
public interface MemoryCache {
    void set(CacheKey key, Bitmap bitmap, Map extras);

    CachedValue get(CacheKey key);

    void trimMemory(int level);
}
