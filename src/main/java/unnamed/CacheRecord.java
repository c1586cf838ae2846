/*
 * Immutable record tying a numeric key, a numeric reclaim context and a text shutdown context to
 * the ResourceCache that owns it.
 */
package unnamed;

/** One record of a ResourceCache: its key, reclaim context and shutdown context. */
public final class CacheRecord {
    public final long key;
    public final long reclaimContext;
    public final String shutdownContext;
    public final ResourceCache owner;

    public CacheRecord(long key, long reclaimContext, String shutdownContext, ResourceCache owner) {
        this.key = key;
        this.reclaimContext = reclaimContext;
        this.shutdownContext = shutdownContext;
        this.owner = owner;
    }
}
