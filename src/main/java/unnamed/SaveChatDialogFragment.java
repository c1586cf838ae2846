package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks for the title of the chat to save and hands it back as the "save_chat_request" result
 * ("chat_title", and "save_as_new" when it is to be kept beside the chat it was opened from).
 */
public final class SaveChatDialogFragment extends DialogFragment {
    public EditText titleInput;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        titleInput = new EditText(requireContext());
        titleInput.setHint("Chat title");
        return new AlertDialog.Builder(requireContext())
                .setTitle("Save chat")
                .setView(titleInput)
                .setPositiveButton("Save", (dialog, which) -> send(false))
                .setNeutralButton("Save as new", (dialog, which) -> send(true))
                .setNegativeButton("Cancel", null)
                .create();
    }

    private void send(boolean saveAsNew) {
        Bundle result = new Bundle();
        result.putString("chat_title", titleInput.getText().toString());
        result.putBoolean("save_as_new", saveAsNew);
        getParentFragmentManager().setFragmentResult("save_chat_request", result);
    }
}
