/*
 * Handles the voice provider toggle group in settings. It writes the chosen provider to shared
 * preferences and then passes the helper, views and switches it holds to the settings fragment's
 * sync routine, so the screen follows the new choice.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;

import io.github.tellerix.oxproxion.R;

/** Stores the voice input provider the user checks (cloud, LAN or off) and re-applies the voice rules. */
public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SharedPreferencesHelper prefsHelper;
    public final View lanInfoContainer;
    public final MaterialSwitch pushToTalkSwitch;
    public final View watermarkContainer;
    public final MaterialSwitch watermarkSwitch;

    public ToggleGroupListener(SharedPreferencesHelper prefsHelper, View lanInfoContainer, MaterialSwitch pushToTalkSwitch, View watermarkContainer, MaterialSwitch watermarkSwitch) {
        this.prefsHelper = prefsHelper;
        this.lanInfoContainer = lanInfoContainer;
        this.pushToTalkSwitch = pushToTalkSwitch;
        this.watermarkContainer = watermarkContainer;
        this.watermarkSwitch = watermarkSwitch;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // A toggle group reports the old button's uncheck as a separate call; ignoring unchecks
        // means only the newly checked id is stored.
        if (!isChecked) {
            return;
        }
        // Any id other than the cloud and off buttons maps to "lan", so the LAN button's id, or
        // any other, stores lan.
        String provider = checkedId == R.id.voice_provider_cloud ? "cloud" : checkedId == R.id.voice_provider_off ? "off" : "lan";
        // apply updates the in-memory preferences before it returns, so if syncVoiceSettings reads
        // this key it already sees the new provider.
        prefsHelper.prefs.edit().putString("voice_input_provider", provider).apply();
        SettingsFragment.syncVoiceSettings(prefsHelper, lanInfoContainer, pushToTalkSwitch, watermarkContainer, watermarkSwitch);
    }
}
