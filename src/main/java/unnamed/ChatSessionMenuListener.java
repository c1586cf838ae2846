/*
 * Acts on one item of a saved chat's popup menu, and closes the popup first in both cases. Kind 0
 * opens a rename dialog whose edit box is prefilled with the current title. Any other kind opens a
 * delete confirmation that quotes the title. The positive buttons hand the input, fragment and
 * session to DialogClickHandler2 and DialogClickHandler, and Cancel only closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

/** A saved chat's popup menu: kind 0 renames it, kind 1 deletes it after asking. */
public final class ChatSessionMenuListener implements View.OnClickListener {
    public final PopupWindow popup;
    public final ChatSearchFragment fragment;
    public final ChatSession session;
    public final byte kind;

    public ChatSessionMenuListener(PopupWindow popup, ChatSearchFragment fragment, ChatSession session, byte kind) {
        this.popup = popup;
        this.fragment = fragment;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        // Only kind 0 renames; every other kind takes the delete path.
        if (kind == 0) {
            EditText input = new EditText(fragment.requireContext());
            input.setText(session.title);
            new AlertDialog.Builder(fragment.requireContext())
                    .setTitle("Rename chat")
                    .setView(input)
                    .setPositiveButton("Rename", new DialogClickHandler2(input, fragment, session, (byte) 2))
                    .setNegativeButton("Cancel", null)
                    .show();
        } else {
            new AlertDialog.Builder(fragment.requireContext())
                    .setTitle("Delete chat")
                    .setMessage("Delete \"" + session.title + "\"?")
                    .setPositiveButton("Delete", new DialogClickHandler(fragment, session, (byte) 6))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }
}
