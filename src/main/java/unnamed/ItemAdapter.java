/*
 * The three RecyclerView adapter callbacks are final here and forward to the abstract itemCount,
 * bindHolder and createHolder, so subclasses supply only those and holders are always
 * ItemViewHolder. observable is created with this adapter while it is being constructed.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter: itemCount gives the item count, bindHolder binds, createHolder makes a holder. */
public abstract class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /** Tells the adapter's observers of changed and moved items. */
    public final AdapterObservable observable = new AdapterObservable(this);

    /**
     * RecyclerView reads this through getItemCount, so it must agree with the positions that
     * bindHolder is given.
     */
    public abstract int itemCount();

    public abstract void bindHolder(ItemViewHolder holder, int position);

    public abstract ItemViewHolder createHolder(ViewGroup parent, int viewType);

    @Override
    public final int getItemCount() {
        return itemCount();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
