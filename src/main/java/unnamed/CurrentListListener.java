/*
 * Holds the adapter whose list changes it hears about; onCurrentListChanged receives the old and
 * new lists and takes no action.
 */
package unnamed;

import java.util.List;

/** Told when the adapter's list is replaced; the adapter has redrawn by then. */
public final class CurrentListListener {
    public final ItemAdapter adapter;

    public CurrentListListener(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void onCurrentListChanged(List previous, List current) {
    }
}
