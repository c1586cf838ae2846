/*
 * Confirms a single-choice dialog. The checked list row picks a SelectableItem, which is stored as
 * the selected system message. The activity then applies the selection for the model id, with the
 * checkbox state. The dialog closes whether or not a row was checked.
 */
package unnamed;

import io.github.tellerix.oxproxion.ChooserActivity;

public final class ChooserConfirmListener implements android.content.DialogInterface.OnClickListener {
    /**
     * Chooses which pair of trailing flags goes to applySelection; it is fixed at construction.
     */
    public final byte variant;

    public final android.widget.CheckBox checkBox;
    public final android.widget.ListView listView;
    public final ChooserActivity activity;
    public final SharedPreferencesHelper prefs;
    public final String modelId;
    public final java.util.ArrayList items;

    public ChooserConfirmListener(android.widget.ListView listView, java.util.ArrayList items,
                                  SharedPreferencesHelper prefs, android.widget.CheckBox checkBox,
                                  ChooserActivity activity, String modelId, byte variant) {
        this.variant = variant;
        this.listView = listView;
        this.items = items;
        this.prefs = prefs;
        this.checkBox = checkBox;
        this.activity = activity;
        this.modelId = modelId;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialogInterface, int i) {
        android.widget.ListView listView = this.listView;
        java.util.ArrayList items = this.items;
        SharedPreferencesHelper prefs = this.prefs;
        android.widget.CheckBox checkBox = this.checkBox;
        ChooserActivity activity = this.activity;
        String modelId = this.modelId;

        // Both branches do the same work except for the last two arguments: variant 0 passes true,
        // false, and any other value passes false, true.
        switch (variant) {
            case 0:
                int flag = ChooserActivity.FLAG;
                int checkedItemPosition = listView.getCheckedItemPosition();
                // A value of -1 means no row is checked, so nothing is stored or applied.
                if (checkedItemPosition != -1) {
                    // The checked position indexes items directly, so items must be in the same
                    // order as the list rows.
                    Object obj = items.get(checkedItemPosition);
                    prefs.setSelectedSystemMessage((SelectableItem) obj);
                    activity.applySelection(modelId, checkBox.isChecked(), true, false);
                }
                // Dismissal runs even when nothing was chosen, so confirming an empty choice just
                // closes the dialog.
                dialogInterface.dismiss();
                break;
            default:
                int otherFlag = ChooserActivity.FLAG;
                int checkedItemPosition2 = listView.getCheckedItemPosition();
                if (checkedItemPosition2 != -1) {
                    Object obj = items.get(checkedItemPosition2);
                    prefs.setSelectedSystemMessage((SelectableItem) obj);
                    activity.applySelection(modelId, checkBox.isChecked(), false, true);
                }
                dialogInterface.dismiss();
                break;
        }
    }
}
