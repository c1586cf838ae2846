/*
 * Counts rows from its own mutable items list. Subclasses create and bind the rows. clickListener
 * is null until it is set, and it receives the tapped item.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list of items whose rows hand the tapped item to the click listener. */
public abstract class ItemListAdapter extends RecyclerView.Adapter {
    public final List items = new ArrayList();
    public ItemClickListener clickListener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Told which item was tapped. */
    public interface ItemClickListener {
        void onItemSelected(Object item);
    }
}
