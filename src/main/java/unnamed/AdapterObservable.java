package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Sends an adapter's change notifications to its observers. */
public final class AdapterObservable {
    public final RecyclerView.Adapter adapter;

    public AdapterObservable(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void notifyRangeChanged(Object payload, int position, int count) {
        adapter.notifyItemRangeChanged(position, count, payload);
    }

    public void notifyMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }
}
