/*
 * The save handler of the LAN settings dialog: it picks one server kind from the checkboxes, reads
 * the endpoint, key and model fields, stores all four in LanSettings and dismisses the dialog. The
 * endpoint field is found in the fragment's view at click time, while the other fields are held
 * directly.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import io.github.tellerix.oxproxion.R;

/**
 * The LAN settings dialog's save button: stores the endpoint, the key, the model and the checked
 * server kind (none when no box is checked), then closes the dialog.
 */
public final class SaveSettingsClickListener implements View.OnClickListener {
    public final TextInputEditText apiKeyEditText;
    public final TextInputEditText modelNameEditText;
    public final CheckBox omlxBox;
    public final CheckBox ollamaBox;
    public final CheckBox lmStudioBox;
    public final CheckBox llamaCppBox;
    public final CheckBox mlxLmBox;
    public final CheckBox hermesAgentBox;
    public final CheckBox nativBox;
    public final SettingsDialogFragment fragment;
    public final LanSettings settings;

    public SaveSettingsClickListener(TextInputEditText apiKeyEditText, TextInputEditText modelNameEditText, CheckBox omlxBox, CheckBox ollamaBox, CheckBox lmStudioBox, CheckBox llamaCppBox, CheckBox mlxLmBox, CheckBox hermesAgentBox, CheckBox nativBox, SettingsDialogFragment fragment, LanSettings settings) {
        this.apiKeyEditText = apiKeyEditText;
        this.modelNameEditText = modelNameEditText;
        this.omlxBox = omlxBox;
        this.ollamaBox = ollamaBox;
        this.lmStudioBox = lmStudioBox;
        this.llamaCppBox = llamaCppBox;
        this.mlxLmBox = mlxLmBox;
        this.hermesAgentBox = hermesAgentBox;
        this.nativBox = nativBox;
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        // Stays empty when no box is checked, so an empty kind is stored.
        String backend = "";
        // The chain checks the boxes in this fixed order and takes the first checked one; for
        // example, with the first two boxes both checked, the first box's kind is stored.
        if (omlxBox.isChecked()) {
            backend = "omlx";
        } else if (ollamaBox.isChecked()) {
            backend = "ollama";
        } else if (lmStudioBox.isChecked()) {
            backend = "lm_studio";
        } else if (llamaCppBox.isChecked()) {
            backend = "llama_cpp";
        } else if (mlxLmBox.isChecked()) {
            backend = "mlx_lm";
        } else if (hermesAgentBox.isChecked()) {
            backend = "hermes_agent";
        } else if (nativBox.isChecked()) {
            backend = "nativ";
        }
        EditText endpointEditText = fragment.requireView().findViewById(R.id.settingsEndpointEditText);
        // The endpoint is stored untrimmed, while the key and model lose surrounding whitespace.
        settings.setLanEndpoint(endpointEditText.getText().toString());
        settings.setApiKey(apiKeyEditText.getText().toString().trim());
        settings.setModelName(modelNameEditText.getText().toString().trim());
        settings.setBackend(backend);
        // Dismissal comes last, after every setting has been written.
        fragment.dismiss();
    }
}
