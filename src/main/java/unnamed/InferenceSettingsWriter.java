/*
 * Writes inference sampling settings to SharedPreferences, with kind choosing the key. Even kinds
 * store a Boolean enable flag. Kinds 1, 3, 5, 7 and 9 take a String and store it unchanged only if
 * it parses as a double, so invalid text keeps the previous value. The remaining kind stores top-k
 * as an int only if the text parses as an integer.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class InferenceSettingsWriter implements ActionSink {
    /**
     * 0/1 min-p, 2/3 repetition penalty, 4/5 presence penalty, 6/7 temperature, 8/9 top-p, 10/11
     * top-k; each pair is the flag, then the value.
     */
    public final byte kind;
    public final SharedPreferencesHelper settings;

    public InferenceSettingsWriter(SharedPreferencesHelper sharedPreferencesHelper, byte b) {
        this.kind = b;
        this.settings = sharedPreferencesHelper;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case (byte) 0:
                // obj must be a non-null Boolean; anything else fails the cast or unboxing.
                ToastUtils.putBoolean(this.settings.preferences, "inference_min_p_enabled", ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case (byte) 1:
                String minPValue = (String) obj;
                // Throws NullPointerException on a null value before anything is written.
                minPValue.getClass();
                // For example, "0.05" is stored as written, while "abc" or "" is ignored without
                // an error.
                if (StringsKt.toDoubleOrNull(minPValue) != null) {
                    ToastUtils.putString(this.settings.preferences, "inference_min_p_value", minPValue);
                }
                return Unit.INSTANCE;
            case (byte) 2:
                ToastUtils.putBoolean(this.settings.preferences, "inference_repetition_penalty_enabled", ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case (byte) 3:
                String repetitionPenaltyValue = (String) obj;
                repetitionPenaltyValue.getClass();
                // The original text is saved rather than the parsed number, so later reads return
                // the exact string that was entered.
                if (StringsKt.toDoubleOrNull(repetitionPenaltyValue) != null) {
                    ToastUtils.putString(this.settings.preferences, "inference_repetition_penalty_value", repetitionPenaltyValue);
                }
                return Unit.INSTANCE;
            case (byte) 4:
                ToastUtils.putBoolean(this.settings.preferences, "inference_presence_penalty_enabled", ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case (byte) 5:
                String presencePenaltyValue = (String) obj;
                presencePenaltyValue.getClass();
                if (StringsKt.toDoubleOrNull(presencePenaltyValue) != null) {
                    ToastUtils.putString(this.settings.preferences, "inference_presence_penalty_value", presencePenaltyValue);
                }
                return Unit.INSTANCE;
            case (byte) 6:
                ToastUtils.putBoolean(this.settings.preferences, "inference_temp_enabled", ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case (byte) 7:
                String tempValue = (String) obj;
                tempValue.getClass();
                if (StringsKt.toDoubleOrNull(tempValue) != null) {
                    ToastUtils.putString(this.settings.preferences, "inference_temp_value", tempValue);
                }
                return Unit.INSTANCE;
            case (byte) 8:
                ToastUtils.putBoolean(this.settings.preferences, "inference_top_p_enabled", ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case (byte) 9:
                String topPValue = (String) obj;
                topPValue.getClass();
                if (StringsKt.toDoubleOrNull(topPValue) != null) {
                    ToastUtils.putString(this.settings.preferences, "inference_top_p_value", topPValue);
                }
                return Unit.INSTANCE;
            case (byte) 10:
                ToastUtils.putBoolean(this.settings.preferences, "inference_top_k_enabled", ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            // Covers kind 11 and any byte value not listed above.
            default:
                String topKValue = (String) obj;
                topKValue.getClass();
                // "40" is stored as the int 40; "40.5" or "" is rejected and leaves the old value.
                if (StringsKt.toIntOrNull(topKValue) != null) {
                    // Cannot fail here, because toIntOrNull already accepted the same text.
                    int intValue = Integer.parseInt(topKValue);
                    SharedPreferences.Editor edit = this.settings.preferences.edit();
                    edit.getClass();
                    edit.putInt("inference_top_k_value", intValue);
                    // apply commits to memory at once and writes to disk in the background.
                    edit.apply();
                }
                return Unit.INSTANCE;
        }
    }
}
