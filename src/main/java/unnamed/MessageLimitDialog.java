package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** Asks how many of the latest messages a request carries; the handler takes the choice. */
public final class MessageLimitDialog extends DialogFragment {
    public MessageLimitHandler handler;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = {"5 messages", "10 messages", "20 messages", "50 messages", "All messages"};
        return new AlertDialog.Builder(requireContext())
                .setTitle("Chat memory")
                .setItems(labels, new DialogClickHandler(labels, this, (byte) 3))
                .create();
    }
}
