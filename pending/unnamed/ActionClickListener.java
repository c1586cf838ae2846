package unnamed;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final byte kind;
    public final ExpandableItem item;
    public final MultiTypeAdapter adapter;

    public ActionClickListener(MultiTypeAdapter adapter, ExpandableItem item, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ClickHandler handler;
        switch (kind) {
            case 0:
                // Kinds 0 and 1 and any unknown kind all go to adapter.selected. Only kind 2 uses
                // adapter.actions.
                handler = (ClickHandler) adapter.selected;
                break;
            case 1:
                handler = (ClickHandler) adapter.selected;
                break;
            case 2:
                handler = (ClickHandler) adapter.actions;
                break;
            default:
                handler = (ClickHandler) adapter.selected;
                break;
        }
        // The cast above fails at click time if the chosen field is not a ClickHandler.
        handler.onItemClicked(item);
    }
}
