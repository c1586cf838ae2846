/*
 * Builds the tools screen as a white vertical list with one button per model tool, and holds the
 * three activity-result launchers that those buttons' ActionClickListener can start. The launchers
 * are registered in field initializers, so they exist before the fragment is created, which
 * registerForActivityResult requires. A picked folder goes to CallbackDispatcher kind 4, the
 * permission answer goes through ChatFragmentCallbacks kind 6 to the ChatFragment found among the
 * parent manager's fragments, and the settings-page result callback does nothing. Every button's
 * listener shares pendingRequest, so a click can leave a request for the settings page.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.material.button.MaterialButton;

/**
 * The tools screen's requests that ActionClickListener's tool kinds start: the workspace folder
 * picker (the folder is kept with a lasting grant), the location permission and a settings page.
 */
public final class ToolsFragment extends BaseFragment {
    public final ActivityResultLauncher folderPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocumentTree(), new CallbackDispatcher(this, (byte) 4));
    public final ActivityResultLauncher locationPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> new ChatFragmentCallbacks(chatFragment(), (byte) 6).onResult(granted));
    public final ActivityResultLauncher notificationPolicyLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> { });

    /** The chat screen this screen lies over, which tells of a location permission refused (ChatFragmentCallbacks kind 6). */
    private ChatFragment chatFragment() {
        // Walks the parent manager's current fragments in order and returns the first
        // ChatFragment; when none is attached the result is null, and that null is what
        // ChatFragmentCallbacks receives.
        for (androidx.fragment.app.Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                return (ChatFragment) fragment;
            }
        }
        return null;
    }

    /** The request waiting for the settings page; none until a tool asks for one. */
    public final ObjectHolder pendingRequest = new ObjectHolder();

    /** A button a tool: a workspace file tool opens the folder picker, get_location asks for the location permission. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Being clickable makes the list consume touches on its empty parts instead of letting
        // them reach the screen beneath.
        list.setClickable(true);
        for (FunctionTool tool : ToolsKt.getMODEL_TOOLS()) {
            MaterialButton button = new MaterialButton(requireContext());
            button.setText(tool.name);
            // The ToolItem flag is true only for tools contained in getFILE_TOOLS(), and every
            // button gets the same pendingRequest holder.
            button.setOnClickListener(new ActionClickListener(new ToolItem(FileToolsKt.getFILE_TOOLS().contains(tool)), this, tool, pendingRequest, (byte) 5));
            list.addView(button);
        }
        return list;
    }
}
