/*
 * A dialog whose form is built in code: a title field, a save-as-new checkbox and a button that
 * asks the model for a title. Save and Save as new both send the fragment result through send,
 * while Cancel only closes the dialog. onStart hands the title field and the box to focusTitle
 * once the dialog is started.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Asks for the title of the chat to save and hands it back as the "save_chat_request" result
 * ("chat_title", and "save_as_new" when it is to be kept beside the chat it was opened from).
 */
public final class SaveChatDialogFragment extends DialogFragment {
    public EditText titleInput;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The views are made again on each onCreateDialog, so the fields always point at the
        // current dialog's views.
        titleInput = new TextInputEditText(requireContext());
        titleInput.setHint("Chat title");
        saveAsNewBox = new CheckBox(requireContext());
        saveAsNewBox.setText("Save as a new chat");
        suggestButton = new MaterialButton(requireContext());
        suggestButton.setText("Suggest title");
        // The cast holds because titleInput was just created as a TextInputEditText above.
        suggestButton.setOnClickListener(v -> SaveChatTitleKt.suggestTitleInto(this, (TextInputEditText) titleInput, suggestButton));
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(titleInput);
        form.addView(saveAsNewBox);
        form.addView(suggestButton);
        return new AlertDialog.Builder(requireContext())
                .setTitle("Save chat")
                .setView(form)
                .setPositiveButton("Save", (dialog, which) -> send(false))
                .setNeutralButton("Save as new", (dialog, which) -> send(true))
                .setNegativeButton("Cancel", null)
                .create();
    }

    private void send(boolean saveAsNew) {
        Bundle result = new Bundle();
        result.putString("chat_title", titleInput.getText().toString());
        // Example: Save with the box checked still sends save_as_new true, because the flag is
        // OR-ed with the box.
        result.putBoolean("save_as_new", saveAsNew || saveAsNewBox.isChecked());
        // The parent fragment manager passes the bundle to whoever listens for save_chat_request;
        // the title goes as typed, even when empty.
        getParentFragmentManager().setFragmentResult("save_chat_request", result);
    }

    /** Shown for an open saved chat: keeps the chat it was opened from and saves beside it. */
    public CheckBox saveAsNewBox;
    /** Fills the title field with one the model suggests. */
    public MaterialButton suggestButton;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start, not only the first, so focusTitle runs again when the
        // fragment comes back.
        SaveChatTitleKt.focusTitle(this, (TextInputEditText) titleInput, saveAsNewBox);
    }
}
