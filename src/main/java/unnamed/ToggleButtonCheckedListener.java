/*
 * Lets a lambda or class serve as a toggle group listener through one method without the group
 * argument; the default onButtonChecked forwards the checked id and its state.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** Hears a toggle group's button being checked or unchecked by its id. */
public interface ToggleButtonCheckedListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void onThemeSelected(int checkedId, boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        onThemeSelected(checkedId, isChecked);
    }
}
