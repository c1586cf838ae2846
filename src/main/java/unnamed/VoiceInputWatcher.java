/*
 * TextWatcher that acts only after each edit, and its two earlier hooks do nothing. After an edit
 * it saves the trimmed text under voice_input_model, then calls SettingsFragment.syncVoiceSettings
 * with the same helper and the four views it was built with, so those views follow the new model
 * at once.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

/** Stores the voice input model as it is typed and re-applies the voice rules. */
public final class VoiceInputWatcher implements TextWatcher {
    public final SharedPreferencesHelper prefsHelper;
    public final View lanInfoContainer;
    public final MaterialSwitch pushToTalkSwitch;
    public final View watermarkContainer;
    public final MaterialSwitch watermarkSwitch;

    public VoiceInputWatcher(SharedPreferencesHelper prefsHelper, View lanInfoContainer, MaterialSwitch pushToTalkSwitch, View watermarkContainer, MaterialSwitch watermarkSwitch) {
        this.prefsHelper = prefsHelper;
        this.lanInfoContainer = lanInfoContainer;
        this.pushToTalkSwitch = pushToTalkSwitch;
        this.watermarkContainer = watermarkContainer;
        this.watermarkSwitch = watermarkSwitch;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // line can already read the new model. Trimming means surrounding spaces never reach the
        // preference.
        prefsHelper.prefs.edit().putString("voice_input_model", text.toString().trim()).apply();
        SettingsFragment.syncVoiceSettings(prefsHelper, lanInfoContainer, pushToTalkSwitch, watermarkContainer, watermarkSwitch);
    }
}
