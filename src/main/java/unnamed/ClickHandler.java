package unnamed;

import android.view.View;
import android.widget.Toast;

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
        // Clearing the saved chats (13) comes with the saved chats.
        Toast.makeText(host.requireContext(), "Saved chats are not available yet", Toast.LENGTH_SHORT).show();
    }
}
