/*
 * Saves the theme chosen on the settings screen and applies it through AppCompatDelegate. The ids
 * map to stored codes: mode_light gives 1, mode_dark gives 2, and any other id gives 0. Code 1
 * applies night mode off, code 2 applies night mode on, and anything else follows the system
 * setting. The settings activity is recreated only when the applied mode actually changes.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import io.github.tellerix.oxproxion.R;

public final class ThemeModeListener implements ToggleButtonCheckedListener {
    public final SharedPreferencesHelper prefsHelper;
    public final SettingsFragment themeHost;

    public ThemeModeListener(SharedPreferencesHelper prefsHelper, SettingsFragment settingsFragment) {
        this.prefsHelper = prefsHelper;
        this.themeHost = settingsFragment;
    }

    @Override
    public final void onThemeSelected(int checkedId, boolean isChecked) {
        // Toggle groups also report the button being unchecked, so only the checked event saves
        // and applies a mode.
        if (isChecked) {
            int i = AppCompatDelegate.MODE_NIGHT_NO;
            int i2 =
                    checkedId == R.id.mode_light ? 1
                            : checkedId == R.id.mode_dark ? 2 : 0;
            SharedPreferences.Editor editorEdit = this.prefsHelper.prefs.edit();
            editorEdit.putInt("theme_mode", i2);
            editorEdit.apply();
            if (i2 != 1) {
                if (i2 == 2) {
                    i = AppCompatDelegate.MODE_NIGHT_YES;
                } else {
                    i = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                }
            }
            // Skipping an unchanged mode avoids a needless recreate. For example, picking dark
            // while following the system saves 2, sets MODE_NIGHT_YES and recreates, while picking
            // dark again changes nothing.
            if (AppCompatDelegate.getDefaultNightMode() != i) {
                AppCompatDelegate.setDefaultNightMode(i);
                this.themeHost.requireActivity().recreate();
            }
        }
    }

    /** Applies the stored theme mode as a choice on the settings screen does: 1 light, 2 dark, else the system's. */
    public static void applyStored(android.content.Context context) {
        int mode = new SharedPreferencesHelper(context).prefs.getInt("theme_mode", 0);
        AppCompatDelegate.setDefaultNightMode(mode == 1 || mode == 2 ? mode : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
