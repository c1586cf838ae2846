/*
 * Handles two kinds of tap. Built from a settings fragment and a lazily obtained view model, it
 * confirms and then clears every saved chat. Built from a list adapter and an item, it passes the
 * item to the adapter's action, as onItemClicked also does. Which path runs depends on which
 * constructor set the fields, not on kind.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/** A settings button that also reaches the chat's view model; the kind picks the button. */
public final class ClickHandler implements View.OnClickListener, ActionSink {
    public final byte kind;
    public final SettingsFragment host;
    public final LazyViewModel viewModel;

    public ClickHandler(SettingsFragment host, LazyViewModel viewModel, byte kind) {
        this.kind = kind;
        this.host = host;
        this.viewModel = viewModel;
        // adapter stays null on this path, which is what sends onClick to the clear-chats dialog.
        this.adapter = null;
        this.item = null;
    }

    @Override
    public void onClick(View view) {
        // Only the list constructor sets adapter, so this test, not kind, chooses the path.
        if (adapter != null) {
            // 12: a tap on a preset's row hands the preset to the list's action, which applies it.
            adapter.actions.accept(item);
            return;
        }
        // 13: clear all saved chats, once the person confirms.
        new AlertDialog.Builder(host.requireContext())
                .setTitle("Clear conversations")
                .setMessage("Delete all saved conversations? This cannot be undone.")
                .setPositiveButton("Delete", (dialog, which) -> {
                    ((AppContext) viewModel.getValue()).clearAllChats();
                    // Runs only on Delete, right after clearAllChats returns; Cancel's null
                    // listener just dismisses the dialog.
                    Toast.makeText(host.requireContext(), "Conversations cleared", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** A list row's tap (kind 12: a preset in the presets list). */
    public final MultiTypeAdapter adapter;
    public final Object item;

    public ClickHandler(MultiTypeAdapter adapter, Object item, byte kind) {
        this.kind = kind;
        // host and viewModel stay null here, so this instance must never reach the dialog path;
        // the adapter test in onClick keeps it out.
        this.host = null;
        this.viewModel = null;
        this.adapter = adapter;
        this.item = item;
    }

    /** A custom model row's tap that ActionClickListener hands on: the list's action takes the model. */
    public void onItemClicked(Object item) {
        // The same hand-off as a row tap in onClick, but with the item passed in rather than the
        // stored one.
        adapter.actions.accept(item);
    }
}
