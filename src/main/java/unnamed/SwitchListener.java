/*
 * Writes a settings switch's new state to shared preferences as soon as it changes. One listener
 * class serves many switches, and a kind byte tells them apart.
 */
package unnamed;

import android.widget.CompoundButton;

/** Stores a settings switch's state; the kind picks the preference. */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final SharedPreferencesHelper prefsHelper;

    public SwitchListener(SharedPreferencesHelper prefsHelper, byte kind) {
        this.kind = kind;
        this.prefsHelper = prefsHelper;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        String key;
        switch (kind) {
            // Push-to-talk goes through the helper's setter rather than a direct write to a
            // preference key.
            case 2:
                prefsHelper.setPushToTalkEnabled(isChecked);
                return;
            case 3:
                key = "watermark_stt_enabled";
                break;
            case 4:
                key = "auto_back_enabled";
                break;
            case 5:
                key = "use_copy_button2";
                break;
            case 6:
                key = "animate_bar_on_error";
                break;
            case 7:
                key = "openrouter_transforms_enabled";
                break;
            case 8:
                key = SharedPreferencesHelper.RESET_REQUEST_TYPE;
                break;
            case 9:
                key = "use_copy_button";
                break;
            case 10:
                key = SharedPreferencesHelper.SEND_ON_ENTER;
                break;
            // Every kind not listed, including 0 and 1, falls to this key, so a new kind needs its
            // own case.
            default:
                key = "disable_web_search_after_send";
        }
        // Only the kinds that pick a key reach this write, because kind 2 has already returned.
        FileUtils.putBoolean(prefsHelper.prefs, key, isChecked);
    }
}
