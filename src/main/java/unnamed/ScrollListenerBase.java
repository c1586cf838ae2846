/*
 * Subclasses override the one-argument onScrolled, which does nothing by default; the final
 * override drops dx and dy and forwards.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView's scroll listener, its onScrolled without the distances. */
public abstract class ScrollListenerBase extends RecyclerView.OnScrollListener {
    public void onScrolled(RecyclerView recyclerView) {
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScrolled(recyclerView);
    }
}
