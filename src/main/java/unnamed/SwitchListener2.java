/*
 * Reacts to a settings switch in one of two ways, picked by kind. Kind 0 enables a dependent view
 * and hands the state to a sink. Any other kind saves the keep-screen-on preference and applies it
 * to the current window. first and second are cast according to the kind, so each kind needs
 * objects of the matching types.
 */
package unnamed;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

/** A switch that stores its state and applies it to the screen; the kind picks which. */
public final class SwitchListener2 implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public SwitchListener2(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (kind == 0) {
            // An option row: its value field follows the switch, the sink stores the state.
            ((View) second).setEnabled(isChecked);
            ((ActionSink) first).invoke(isChecked);
        } else {
            // Keep screen on: stored, then applied to the window at once.
            SharedPreferencesHelper prefsHelper = (SharedPreferencesHelper) first;
            FileUtils.putBoolean(prefsHelper.prefs, "keep_screen_on", isChecked);
            // requireActivity throws IllegalStateException if the fragment is not attached.
            Window window = ((SettingsFragment) second).requireActivity().getWindow();
            if (isChecked) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
