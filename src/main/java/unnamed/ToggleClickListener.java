/*
 * Click listener for a row's expand arrow: it flips the expanded flag of the item it was built
 * with, casting the item by kind, and then asks the adapter to rebind that row.
 */
package unnamed;

import android.view.View;

/** The expand arrow of a list row: shows or hides the item's details (kind 0 preset, 1 model, 2 system message). */
public final class ToggleClickListener implements View.OnClickListener {
    public final Object item;
    public final MultiTypeAdapter adapter;
    public final int position;
    public final byte kind;

    public ToggleClickListener(Object item, MultiTypeAdapter adapter, int position, byte kind) {
        this.item = item;
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((Preset) item).expanded = !((Preset) item).expanded;
                break;
            case 1:
                ((ModelInfo) item).expanded = !((ModelInfo) item).expanded;
                break;
            // Every kind other than 0 and 1 takes this branch, so the item must then be a
            // SelectableItem or the cast throws.
            default:
                ((SelectableItem) item).expanded = !((SelectableItem) item).expanded;
                break;
        }
        // The position is fixed when the listener is made, so it must still be the row's position
        // at click time; a stale position rebinds another row.
        adapter.notifyItemChanged(position);
    }
}
