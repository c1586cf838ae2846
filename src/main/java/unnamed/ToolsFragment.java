package unnamed;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The tools screen's requests that ActionClickListener's tool kinds start: the workspace folder
 * picker (the folder is kept with a lasting grant), the location permission and a settings page.
 */
public final class ToolsFragment extends BaseFragment {
    public final ResultLauncher folderPickerLauncher = new ResultLauncher(registerForActivityResult(
            new ActivityResultContracts.OpenDocumentTree(), new CallbackDispatcher(this, (byte) 4)));
    public final ResultLauncher locationPermissionLauncher = new ResultLauncher(registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> { }));
    public final ResultLauncher notificationPolicyLauncher = new ResultLauncher(registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> { }));
}
