/*
 * A dialog button listener that empties the fragment's attached files and then redraws them,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/** Kind 0: the attached files dialog's "Remove All" takes every attached file off the next message. */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    public final byte kind;
    public final ChatFragment fragment;

    public DialogClickDispatcher(ChatFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list is cleared first so that the refresh shows it empty.
        fragment.attachedFiles.clear();
        fragment.refreshAttachments();
    }
}
