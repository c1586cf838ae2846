/*
 * For kind 26 only, opens the app's Download subfolder in a file manager on click.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

/** A chat screen action on a snackbar; kind 26: opens the folder the app saves to (Downloads/oxproxion). */
public final class ChatActionHandler implements View.OnClickListener {
    public final ChatFragment fragment;
    public final byte kind;

    public ChatActionHandler(ChatFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 26) {
            // A document URI on the primary external storage volume, given as volume:path, for the
            // documents provider to resolve.
            Uri folder = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Download/oxproxion");
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(folder, DocumentsContract.Document.MIME_TYPE_DIR));
            } catch (RuntimeException noFileManager) {
                // startActivity throws ActivityNotFoundException, a RuntimeException, when no app
                // handles the folder, so a short toast shows instead.
                Toast.makeText(fragment.requireContext(), "No app can open the folder", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
