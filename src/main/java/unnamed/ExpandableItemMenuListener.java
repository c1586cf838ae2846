/*
 * Handles a tap on one entry of a custom model's popup menu. It closes the popup, then hands the
 * model to the fragment's rename dialog or its delete confirmation.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/** A custom model's popup menu: kind 1 renames it, kind 0 deletes it after asking. */
public final class ExpandableItemMenuListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final ModelListFragment fragment;
    public final ModelInfo item;
    public final byte kind;

    public ExpandableItemMenuListener(PopupWindow popup, ModelListFragment fragment, ModelInfo item, byte kind) {
        this.popup = popup;
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the popup is gone before the dialog opens.
        popup.dismiss();
        // Any kind other than 1, not only 0, leads to the delete confirmation.
        if (kind == 1) {
            fragment.showRenameDialog(item);
        } else {
            fragment.confirmDelete(item);
        }
    }
}
