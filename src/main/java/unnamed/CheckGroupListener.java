/*
 * Keeps a group of compound buttons mutually exclusive: when the watched box turns on, every other
 * box in the group is set off.
 */
package unnamed;

import android.widget.CompoundButton;

/** Keeps one box of a group checked: checking a box unchecks the others. */
public final class CheckGroupListener implements CompoundButton.OnCheckedChangeListener {
    public final Iterable boxes;
    public final CompoundButton box;
    public final byte kind;

    public CheckGroupListener(Iterable boxes, CompoundButton box, byte kind) {
        this.boxes = boxes;
        this.box = box;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking is ignored, so the setChecked(false) calls below, which reach the other
        // boxes' own listeners with false, stop there instead of cascading.
        if (!isChecked) {
            return;
        }
        for (Object other : boxes) {
            // Compares by identity with the stored box, not the button argument; every element
            // must be a CompoundButton or the cast throws.
            if (other != box) {
                ((CompoundButton) other).setChecked(false);
            }
        }
    }
}
