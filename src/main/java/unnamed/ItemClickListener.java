/*
 * Serves two kinds of click target, chosen by constructor. With an adapter, a click hands the
 * row's item and the button to the adapter's menu function. Without one, a click saves the key of
 * the chosen font in the fragment's preferences and closes the dialog. The fields for the other
 * case stay null.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A tapped choice in a list dialog, by kind (4: the chat's font, stored by its key, closes the chooser), or a list row's menu button. */
public final class ItemClickListener implements View.OnClickListener {
    public final Object item;
    public final ChatFragment fragment;
    public final FontChooserDialog dialog;
    public final byte kind;

    public ItemClickListener(Object item, ChatFragment fragment, FontChooserDialog dialog, byte kind) {
        this.item = item;
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
        this.adapter = null;
        this.holder = null;
    }

    @Override
    public void onClick(View view) {
        if (adapter != null) {
            // 6, 7 and 12: a list row's menu button; the list's menu function takes the button and the row's item.
            adapter.extras.invoke(view, item);
            return;
        }
        // item must be an Integer here, or the cast throws. ChatFragment.fontKeyFor maps it to the
        // stored key, and apply writes the preference asynchronously.
        fragment.sharedPreferencesHelper.prefs.edit().putString("selected_font", ChatFragment.fontKeyFor((Integer) item)).apply();
        // The dialog is dismissed only after the choice has been stored.
        dialog.dismiss();
    }

    /** A list row's menu button (kinds 6, 7 and 12), with the row's holder. */
    public final MultiTypeAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    /**
     * fragment and dialog stay null here, so onClick always takes the adapter branch.
     */
    public ItemClickListener(MultiTypeAdapter adapter, RecyclerView.ViewHolder holder, Object item, byte kind) {
        this.item = item;
        this.fragment = null;
        this.dialog = null;
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }
}
