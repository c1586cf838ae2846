package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView layout manager as the prefetcher sees it: i = item prefetch enabled, j = the most
 * prefetch positions seen, k = whether that count came from a nested (initial) pass; i(count, r)
 * and h(dx, dy, state, r) add the positions to prefetch (none by default).
 */
public class he1 {
    public boolean i = true;
    public int j;
    public boolean k;

    public void i(int itemCount, LayoutPrefetchRegistry registry) {
    }

    public void h(int dx, int dy, RecyclerView.State state, LayoutPrefetchRegistry registry) {
    }
}
