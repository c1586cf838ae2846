/*
 * Handles a click on a system message's popup menu entry. The popup is dismissed first. The
 * message then either opens in the fragment's edit dialog or, after a confirmation dialog, goes to
 * a DialogClickHandler through its Delete button. The constructor chosen fixes which action runs,
 * and the two constructors differ only in argument order.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

/**
 * A system message's popup menu. Built with the fragment first it edits the message; built with
 * the message first it deletes it after asking.
 */
public final class SystemMessageMenuListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final SystemMessagesFragment fragment;
    public final SelectableItem item;
    public final boolean delete;

    public SystemMessageMenuListener(PopupWindow popup, SystemMessagesFragment fragment, SelectableItem item) {
        this.popup = popup;
        this.fragment = fragment;
        this.item = item;
        this.delete = false;
    }

    public SystemMessageMenuListener(PopupWindow popup, SelectableItem item, SystemMessagesFragment fragment) {
        this.popup = popup;
        this.fragment = fragment;
        this.item = item;
        this.delete = true;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first so that the popup does not stay over the dialog or the editor.
        popup.dismiss();
        if (delete) {
            // Cancel has no listener, so it only closes the dialog; nothing changes until Delete
            // is pressed.
            new AlertDialog.Builder(fragment.requireContext())
                    .setTitle("Delete system message")
                    .setMessage("Delete \"" + item.title + "\"?")
                    .setPositiveButton("Delete", new DialogClickHandler(fragment, item, (byte) 7))
                    .setNegativeButton("Cancel", null)
                    .show();
        } else {
            fragment.showEditDialog(item);
        }
    }
}
