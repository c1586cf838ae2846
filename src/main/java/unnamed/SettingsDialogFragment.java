/*
 * Shows the settings held by LanSettings as a dialog. onCreateView inflates the layout and onStart
 * sizes the window. onViewCreated fills the fields from LanSettings, gives each of the seven
 * backend check boxes a listener over all of them, and wires save and cancel.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Iterator;

import io.github.tellerix.oxproxion.R;

import kotlin.collections.ArraysKt;

public final class SettingsDialogFragment extends BaseDialogFragment {
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                DisplayMetrics metrics = this.requireResources().getDisplayMetrics();
                // Sized in onStart, once the dialog's window exists. Example: a 1080 by 2400
                // display gives a 972 by 1920 window, and the int casts drop any fraction.
                int height = (int) (metrics.heightPixels * 0.8);
                window.setLayout((int) (metrics.widthPixels * 0.9), height);
            }
        }
    }

    @Override
    public final void onViewCreated(View view) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window background is fully transparent. The dim behind the dialog is then set
                // to 0.8.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        Dialog dialog1 = this.dialog;
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                window.setDimAmount(0.8F);
            }
        }

        // Read once here; the same LanSettings object is handed to the save listener.
        LanSettings settings = new LanSettings(this.requireContext());
        TextInputEditText apiKeyEditText = (TextInputEditText) view.findViewById(R.id.settingsApiKeyEditText);
        TextInputEditText modelNameEditText = (TextInputEditText) view.findViewById(R.id.settingsModelNameEditText);
        CheckBox ollamaBox = (CheckBox) view.findViewById(R.id.settingsOllamaCheckBox);
        CheckBox lmStudioBox = (CheckBox) view.findViewById(R.id.settingsLMStudioCheckBox);
        CheckBox llamaCppBox = (CheckBox) view.findViewById(R.id.settingsLlamaCppCheckBox);
        CheckBox mlxLmBox = (CheckBox) view.findViewById(R.id.settingsMlxLmCheckBox);
        CheckBox hermesAgentBox = (CheckBox) view.findViewById(R.id.settingsHermesAgentCheckBox);
        CheckBox omlxBox = (CheckBox) view.findViewById(R.id.settingsOmlxCheckBox);
        CheckBox nativBox = (CheckBox) view.findViewById(R.id.settingsNativCheckBox);
        MaterialButton saveButton = (MaterialButton) view.findViewById(R.id.settingsSaveButton);
        MaterialButton cancelButton = (MaterialButton) view.findViewById(R.id.settingsCancelButton);
        String apiKey = settings.getApiKey();
        // The key field is left empty when no key is stored, while model and endpoint are set as
        // returned.
        if (apiKey != null) {
            apiKeyEditText.setText(apiKey);
        }

        modelNameEditText.setText(settings.getModelName());
        TextInputEditText endpointEditText = (TextInputEditText) view.findViewById(R.id.settingsEndpointEditText);
        endpointEditText.setText(settings.getLanEndpoint());
        // Each stored backend name checks one box; an unknown name leaves all seven unchecked.
        switch (settings.getBackend()) {
            case "mlx_lm":
                mlxLmBox.setChecked(true);
                break;
            case "ollama":
                ollamaBox.setChecked(true);
                break;
            case "omlx":
                omlxBox.setChecked(true);
                break;
            case "nativ":
                nativBox.setChecked(true);
                break;
            case "llama_cpp":
                llamaCppBox.setChecked(true);
                break;
            case "hermes_agent":
                hermesAgentBox.setChecked(true);
                break;
            case "lm_studio":
                lmStudioBox.setChecked(true);
                break;
            default:
                break;
        }

        // Every box gets its own CheckGroupListener holding the full list and that box.
        Iterable boxes = ArraysKt.toMutableList(new CheckBox[]{ollamaBox, lmStudioBox, llamaCppBox, mlxLmBox, hermesAgentBox, omlxBox, nativBox});
        Iterator iterator = boxes.iterator();

        while (iterator.hasNext()) {
            CompoundButton button = (CheckBox) iterator.next();
            button.setOnCheckedChangeListener(new CheckGroupListener(boxes, button, (byte) 1));
        }

        // The save listener receives the key and model fields, every backend box, this fragment
        // and the settings object.
        saveButton.setOnClickListener(new SaveSettingsClickListener(apiKeyEditText, modelNameEditText, omlxBox, ollamaBox, lmStudioBox, llamaCppBox, mlxLmBox, hermesAgentBox, nativBox, this, settings));
        // Cancel closes the dialog without writing any settings.
        cancelButton.setOnClickListener(v -> dismiss());
        apiKeyEditText.requestFocus();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // Passing false with the container gives the layout params from it without attaching the
        // view, which the fragment attaches later.
        return inflater.inflate(R.layout.fragment_settings_dialog, container, false);
    }
}
