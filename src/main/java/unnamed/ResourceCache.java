package unnamed;

import androidx.collection.LongSparseArray;

public class ResourceCache extends RegisteredResource {
    public final LongSparseArray cache;
    public volatile CacheRecord firstCache;
    public volatile CacheRecord secondCache;

    public ResourceCache(ResourceKey key, int transformation, String shutdownContext) {
        super(key, UniqueIds.lastId.incrementAndGet());
        int ignored = DefaultFlags.NONE;
        this.cache = new LongSparseArray(6);
        new ResourceCacheToken();
    }

    /**
     * Lookup and insert share the cache lock, so concurrent callers with the same k always get one
     * record. systemReclaimContext and shutdownContext only take effect when the record is first
     * created.
     */
    public CacheRecord getOrCreateRecord(long k, long systemReclaimContext, String shutdownContext) {
        CacheRecord record;
        synchronized (this.cache) {
            LongSparseArray cache = this.cache;
            Object existing = cache.get(k);
            if (existing == null) {
                CacheRecord created = new CacheRecord(k, systemReclaimContext, shutdownContext, this);
                cache.put(k, created);
                existing = created;
            }
            record = (CacheRecord) existing;
        }
        return record;
    }
}
