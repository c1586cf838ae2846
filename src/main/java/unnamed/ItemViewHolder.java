/*
 * Keeps the item view in its own final view field as well as in the superclass's itemView; both
 * refer to the same object.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView view holder: view is the item's view. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View view;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
    }
}
