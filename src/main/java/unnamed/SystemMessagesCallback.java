/*
 * Imports system messages from files the user picks. As a menu listener, it starts the JSON picker
 * or the text picker for the two import items. As the picker's result callback, it reads the whole
 * file as UTF-8, then appends either the decoded JSON list or one message built from the text. It
 * then saves the list, reloads the screen and shows a toast.
 */
package unnamed;

import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import io.github.tellerix.oxproxion.R;

/**
 * The system messages screen's menu (kind 2: the two import items start their document pickers)
 * and those pickers' results: kind 0 adds the messages of a JSON list, kind 1 adds a text file as
 * a message named after the file.
 */
public final class SystemMessagesCallback implements ActivityResultCallback<Object>, Toolbar.OnMenuItemClickListener {
    public final SystemMessagesFragment fragment;
    public final byte kind;

    public SystemMessagesCallback(SystemMessagesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Answers true for the two import items and false for any other item, leaving that item
        // unhandled.
        if (item.getItemId() == R.id.action_import_messages) {
            fragment.importJsonLauncher.start("application/json");
            return true;
        }
        if (item.getItemId() == R.id.action_import_text) {
            fragment.importTextLauncher.start("text/plain");
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(Object result) {
        // A null or non-Uri result, such as the one from a cancelled picker, is ignored.
        if (!(result instanceof Uri)) {
            return;
        }
        Uri uri = (Uri) result;
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns 0 or -1; all bytes are gathered before decoding, so a UTF-8
            // character split across two buffers is still decoded whole.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            List messages = fragment.prefs.getSystemMessages();
            if (kind == 0) {
                // Decoded items are appended, so importing the same file twice keeps duplicate
                // entries.
                messages.addAll((List) fragment.prefs.json.decode(new SerializerWrapper(SelectableItem.Companion.serializer(), (byte) 0), text));
            } else {
                // Only the last extension is stripped: "notes.v2.txt" becomes "notes.v2", "README"
                // stays as it is, and ".txt" becomes empty. A null segment gives "Imported".
                String name = uri.getLastPathSegment() == null ? "Imported" : uri.getLastPathSegment().replaceFirst("\\.[^.]*$", "");
                messages.add(new SelectableItem(name, text.trim(), false));
            }
            fragment.prefs.setSystemMessages(messages);
            fragment.reloadMessages();
            Toast.makeText(fragment.requireContext(), "System messages imported", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(fragment.requireContext(), "Import failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
