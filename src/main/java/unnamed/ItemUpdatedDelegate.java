/*
 * Each call passes a position and count straight to the range notifications of the wrapped
 * adapter, so that adapter's observers learn of the inserted or removed range.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Hands list updates to the adapter it wraps. */
public final class ItemUpdatedDelegate {
    public final RecyclerView.Adapter delegate;

    public ItemUpdatedDelegate(RecyclerView.Adapter delegate) {
        this.delegate = delegate;
    }

    public void notifyRangeInserted(int position, int count) {
        delegate.notifyItemRangeInserted(position, count);
    }

    public void notifyRangeRemoved(int position, int count) {
        delegate.notifyItemRangeRemoved(position, count);
    }
}
