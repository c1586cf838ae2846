/*
 * Holds the prefetch settings and counters that a layout manager exposes to the prefetcher. The
 * collect methods register nothing unless a subclass overrides them.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView layout manager as the prefetcher sees it: whether item prefetch is enabled, the
 * most prefetch positions seen, and whether that count came from a nested (initial) pass; the
 * collectInitial/collectAdjacent prefetch methods add the positions to prefetch (none by default).
 */
public class PrefetchLayoutManager {
    public boolean itemPrefetchEnabled = true;
    /**
     * Read by ViewCache.updateViewCacheSize to size the view cache above its default two.
     */
    public int prefetchMaxCountObserved;
    public boolean prefetchMaxObservedInInitialPrefetch;

    public void collectInitialPrefetchPositions(int itemCount, LayoutPrefetchRegistry registry) {
    }

    public void collectAdjacentPrefetchPositions(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry registry) {
    }
}
