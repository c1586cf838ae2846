/*
 * Every kind takes the same path: the tapped view is not read, and the item goes to the adapter's
 * actions consumer, which decides what the tap does.
 */
package unnamed;

import android.view.View;

/** A tap on a system message's title (kind 0), text (1) or row (2): the adapter's action takes the message. */
public final class SelectClickListener implements View.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final SelectableItem item;
    public final byte kind;

    public SelectClickListener(MultiTypeAdapter adapter, SelectableItem item, byte kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.actions.accept(item);
    }
}
