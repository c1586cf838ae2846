package unnamed;

import android.content.Context;

/** Applies a preset: its model becomes the selected model and its system message the selected one. */
public final class PresetApplier {
    private PresetApplier() {
    }

    public static void apply(Context context, AppContext viewModel, Preset preset) {
        new SharedPreferencesHelper(context).setSelectedSystemMessage(preset.systemMessage);
        viewModel.setSelectedModel(preset.modelId);
    }
}
