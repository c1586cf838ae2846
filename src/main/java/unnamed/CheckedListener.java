/*
 * Adapts a Material toggle group's callback to a two-argument form, so implementers see only the
 * button id and its new state.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** Listens to a toggle group: the id of a button and whether it is now checked. */
public interface CheckedListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void onCheckedChanged(int id, boolean checked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean checked) {
        // The group argument is discarded, so an implementer cannot tell which group fired.
        onCheckedChanged(id, checked);
    }
}
