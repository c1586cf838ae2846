package unnamed;

import android.view.View;

/** A tapped choice in a list dialog, by kind; 4: the chat's font, stored by its key, closes the chooser. */
public final class ItemClickListener implements View.OnClickListener {
    public final Object item;
    public final ChatFragment fragment;
    public final i3 dialog;
    public final byte kind;

    public ItemClickListener(Object item, ChatFragment fragment, i3 dialog, byte kind) {
        this.item = item;
        this.fragment = fragment;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.sharedPreferencesHelper.prefs.edit().putString("selected_font", ChatFragment.fontKeyFor((Integer) item)).apply();
        dialog.dismiss();
    }
}
