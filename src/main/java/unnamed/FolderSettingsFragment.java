package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/** A screen that lets the person pick the workspace folder the file tools may use. */
public class FolderSettingsFragment extends BaseFragment {
    /** Opens the system folder picker; the picked folder is granted and saved (CallbackDispatcher kind 4). */
    public final ActivityResultLauncher<Uri> folderPicker = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), new CallbackDispatcher(this, (byte) 4));
}
