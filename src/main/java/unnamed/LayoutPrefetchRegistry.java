package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public final class LayoutPrefetchRegistry {
    public int lastPosition;
    public int lastOffset;
    public int count;
    /**
     * Typed Object; addPosition and collectPrefetchPositions treat it as a flat int[] of
     * position/distance pairs.
     */
    public Object data;

    public LayoutPrefetchRegistry(PrefetchBridge... prefetchBridges) {
        this.lastPosition = -1;
        this.lastOffset = -1;
        this.count = 0;
        // data holds only the position pairs, so the bridges are not kept in it; the first
        // addPosition allocates it.
        this.data = null;
    }

    /**
     * Pair i occupies slots 2i and 2i+1. The first call allocates 4 slots (two pairs) filled with
     * -1. When full, capacity becomes count*4, doubling it: with count 2, 4 slots grow to 8.
     * Negative arguments are reported and nothing is stored.
     */
    public final void addPosition(int layoutPosition, int pixelDistance) {
        if (layoutPosition < 0) {
            Logger.invalidArgument("Layout positions must be non-negative");
            return;
        }
        if (pixelDistance < 0) {
            Logger.invalidArgument("Pixel distance must be non-negative");
            return;
        }
        int storagePosition = this.count << 1;
        int[] dataArray = (int[]) this.data;
        if (dataArray == null) {
            int[] initial = new int[4];
            this.data = initial;
            Arrays.fill(initial, -1);
            dataArray = (int[]) this.data;
        } else if (storagePosition >= dataArray.length) {
            Object oldStorage = dataArray;
            this.data = new int[this.count << 2];
            System.arraycopy(oldStorage, 0, this.data, 0, ((int[]) oldStorage).length);
            dataArray = (int[]) this.data;
        }
        dataArray[storagePosition] = layoutPosition;
        dataArray[storagePosition + 1] = pixelDistance;
        this.count++;
    }

    /**
     * Count and storage are reset before collecting, so a pass that stops early leaves no pairs
     * from the previous pass. Nothing is collected when the adapter or the layout manager is null, or when
     * its i flag is false.
     */
    public final void collectPrefetchPositions(PrefetchHost recyclerView, boolean isNested) {
        this.count = 0;
        int[] data = (int[]) this.data;
        if (data != null) {
            Arrays.fill(data, -1);
        }
        PrefetchLayoutManager internalLayoutManager = recyclerView.layoutManager;
        if (recyclerView.adapter == null) {
            return;
        }
        if (internalLayoutManager == null) {
            return;
        }
        if (!internalLayoutManager.itemPrefetchEnabled) {
            return;
        }
        // Nested collection skips while the adapter helper has pending updates; the other path
        // skips while the host has pending adapter updates, else uses lastPosition and lastOffset.
        if (isNested) {
            if (!recyclerView.adapterHelper.hasPendingUpdates()) {
                internalLayoutManager.collectInitialPrefetchPositions(recyclerView.adapter.getItemCount(), this);
            }
        } else if (!recyclerView.hasPendingAdapterUpdates()) {
            internalLayoutManager.collectAdjacentPrefetchPositions(this.lastPosition, this.lastOffset, recyclerView.state, this);
        }
        // The observed maximum only grows: a pass that gathers more pairs records the new count and
        // isNested, then has the recycler update its view cache size.
        int ln = this.count;
        if (ln > internalLayoutManager.prefetchMaxCountObserved) {
            internalLayoutManager.prefetchMaxCountObserved = ln;
            internalLayoutManager.prefetchMaxObservedInInitialPrefetch = isNested;
            recyclerView.recycler.updateViewCacheSize();
        }
    }

    public LayoutPrefetchRegistry() {}
}
