/*
 * Gives a prefetch pass one object from which to read the view's layout manager, item count,
 * pending updates, state and view cache. ViewCache is an inner class, so its size follows the
 * host's current layout manager.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView parts a prefetch pass reads (package-private in RecyclerView): the layout
 * manager, the adapter's item count, whether adapter updates are pending, the state, and the
 * recycler whose view cache it resizes.
 */
public class PrefetchHost {
    public final RecyclerView view;
    /**
     * Starts null and is set later; ViewCache reads it each time it resizes.
     */
    public PrefetchLayoutManager layoutManager;
    public ItemSource adapter;
    public final UpdateQueue adapterHelper = new UpdateQueue();
    public final RecyclerView.State state = new RecyclerView.State();
    public final ViewCache recycler = new ViewCache();

    public PrefetchHost(RecyclerView view) {
        this.view = view;
    }

    public boolean hasPendingAdapterUpdates() {
        return adapterHelper.hasPendingUpdates();
    }

    /** The adapter's item count. */
    public static class ItemSource {
        public int count;

        public int getItemCount() {
            return count;
        }
    }

    /** Whether adapter updates wait to be applied. */
    public static class UpdateQueue {
        public boolean pending;

        public boolean hasPendingUpdates() {
            return pending;
        }
    }

    /** The recycler's view cache: its default two views plus the most prefetch positions seen. */
    public class ViewCache {
        public int size = 2;

        public void updateViewCacheSize() {
            // Two default views plus the most prefetch positions observed. For example, 4 observed
            // gives 6, and a null layout manager gives 2.
            size = 2 + (layoutManager != null ? layoutManager.prefetchMaxCountObserved : 0);
        }
    }
}
