/*
 * Holds the list an adapter shows and replaces it wholesale on each submit. No diff is computed:
 * the adapter is told everything changed, then every listener gets the old and new lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * The list an adapter shows (currentList) and the listeners told of each new one (listeners); a
 * new list goes to the adapter through its update target.
 */
public final class ListDiffer {
    /** The list shown before any is given. */
    public static final List EMPTY_LIST = EmptyList.INSTANCE;
    public final NodeProviderCompat target;
    public final NodeProviderCompat config;
    public final List listeners = new ArrayList();
    /**
     * Never null, because submit replaces null with the empty list.
     */
    public List currentList = EMPTY_LIST;

    public ListDiffer(NodeProviderCompat target, NodeProviderCompat config) {
        this.target = target;
        this.config = config;
    }

    public void submit(List list) {
        List previous = currentList;
        // Submitting null shows the empty list.
        currentList = list == null ? EMPTY_LIST : list;
        // A full refresh, so every row is rebound even if only one item changed.
        target.adapter.notifyDataSetChanged();
        // Listeners run in the order they were added, on the thread that called submit.
        for (Object listener : listeners) {
            ((CurrentListListener) listener).onCurrentListChanged(previous, currentList);
        }
    }
}
