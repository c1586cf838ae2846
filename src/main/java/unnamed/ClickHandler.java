package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/** A settings button that also reaches the chat's view model; the kind picks the button. */
public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final SettingsFragment host;
    public final LazyViewModel viewModel;

    public ClickHandler(SettingsFragment host, LazyViewModel viewModel, byte kind) {
        this.kind = kind;
        this.host = host;
        this.viewModel = viewModel;
    }

    @Override
    public void onClick(View view) {
        // 13: clear all saved chats, once the person confirms.
        new AlertDialog.Builder(host.requireContext())
                .setTitle("Clear conversations")
                .setMessage("Delete all saved conversations? This cannot be undone.")
                .setPositiveButton("Delete", (dialog, which) -> {
                    ((AppContext) viewModel.getValue()).clearAllChats();
                    Toast.makeText(host.requireContext(), "Conversations cleared", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
