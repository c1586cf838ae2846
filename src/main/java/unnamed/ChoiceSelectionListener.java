/*
 * A dialog click listener that copies the key of the tapped engine option into a shared value for
 * another button to read.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

/** Kind 2: the engine picked in a single-choice list becomes the value the next button stores. */
public final class ChoiceSelectionListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final SharedValue selection;
    public final List options;

    public ChoiceSelectionListener(SharedValue selection, List options, byte kind) {
        this.kind = kind;
        this.selection = selection;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped row's index, so options must list EngineOption entries in the same
        // order as the dialog's rows, or the wrong key is taken or the cast throws.
        selection.value = ((EngineOption) options.get(which)).key;
    }
}
