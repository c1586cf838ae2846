/*
 * A save dialog's click handler: it joins the typed name and extension into a file name, and
 * writes the content as UTF-8 plain text through the repository's saveToDownloads. Success posts a
 * StatusMessage on fileSavedEvent; failure shows a short toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;

/** The save-as-file dialog's Save: writes the text to Downloads under the name and extension typed. */
public final class SaveListener implements DialogInterface.OnClickListener {
    public final EditText nameField;
    public final EditText extensionField;
    public final ChatFragment fragment;
    public final String content;

    public SaveListener(EditText nameField, EditText extensionField, ChatFragment fragment, String content) {
        this.nameField = nameField;
        this.extensionField = extensionField;
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = String.valueOf(nameField.getText()).trim();
        String extension = String.valueOf(extensionField.getText()).trim();
        // Example: name notes and extension md give notes.md; a blank extension gives plain notes,
        // with no trailing dot.
        String fileName = extension.isEmpty() ? name : name + "." + extension;
        // The writer lambda returns true once all the bytes are written; saveToDownloads' own
        // return value decides saved.
        boolean saved = fragment.getRepository().saveToDownloads(fileName, "text/plain", output -> {
            output.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        });
        if (saved) {
            // The message uses the file name built above, so the user sees the exact name that was
            // used.
            fragment.getRepository().fileSavedEvent.setValue(new StatusMessage("Saved to Downloads: " + fileName));
        } else {
            Toast.makeText(fragment.requireContext(), "Save failed", Toast.LENGTH_SHORT).show();
        }
    }
}
