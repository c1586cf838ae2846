/*
 * An LRU whose capacity is counted in each entry's size field. When the base reports a removal,
 * the old entry's bitmap, extras and size move to the owner's weak store under the same key.
 */
package unnamed;

/** The strong LRU of a memory cache; entries it drops go to the owner's weak store. */
public final class StrongBitmapCache extends LruCacheBase {
    public final ChatExporter owner;

    public StrongBitmapCache(int maxSize, ChatExporter owner) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    public int sizeOf(Object key, Object value) {
        return ((CacheEntry) value).size;
    }

    @Override
    public void onRemoved(Object key, Object oldValue, Object newValue) {
        CacheEntry entry = (CacheEntry) oldValue;
        ((SpanStyles) owner.owner).putWeak((CacheKey) key, entry.bitmap, entry.extras, entry.size);
    }
}
