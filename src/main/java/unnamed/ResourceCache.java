package unnamed;

public class ResourceCache extends nn1 {
    public final u21 cache;
    public volatile jv1 firstCache;
    public volatile jv1 secondCache;

    public ResourceCache(z40 key, int transformation, String shutdownContext) {
        super(key, yq.a.incrementAndGet());
        int ignored = ey0.a;
        this.cache = new u21(6);
        new w21();
    }

    /**
     * Lookup and insert share the cache lock, so concurrent callers with the same k always get one
     * record. systemReclaimContext and shutdownContext only take effect when the record is first
     * created.
     */
    public jv1 getOrCreateRecord(long k, long systemReclaimContext, String shutdownContext) {
        jv1 record;
        synchronized (this.cache) {
            u21 cache = this.cache;
            Object existing = cache.b(k);
            if (existing == null) {
                jv1 created = new jv1(k, systemReclaimContext, shutdownContext, this);
                cache.d(k, created);
                existing = created;
            }
            record = (jv1) existing;
        }
        return record;
    }
}
