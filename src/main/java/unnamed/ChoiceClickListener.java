/*
 * When a dialog item is clicked, the value at the clicked position is stored as an int into the
 * shared IntRef, which the dialog's owner can read afterwards; both kinds do the same thing.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Ref.IntRef settings;
    public final List values;

    public ChoiceClickListener(Ref.IntRef settingsHolder, List list, byte kind) {
        this.kind = kind;
        this.settings = settingsHolder;
        this.values = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Index i is the clicked row, so values must be at least as long as the dialog's
                // item list and must hold Numbers.
                this.settings.element = ((Number) this.values.get(i)).intValue();
                return;
            default:
                this.settings.element = ((Number) this.values.get(i)).intValue();
                return;
        }
    }
}
