/*
 * Moves settings between a Preset and the chat's current state. apply pushes a preset into shared
 * preferences and the view model, and fromCurrent captures the current state as a new preset.
 */
package unnamed;

import android.content.Context;

/**
 * Applies a preset: its model becomes the selected model, its system message the selected one,
 * and its switches (stream, reasoning, conversation, tools, web search) and message limit the
 * chat's.
 */
public final class PresetApplier {
    private PresetApplier() {
    }

    public static void apply(Context context, AppContext viewModel, Preset preset) {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context);
        // The system message goes through the helper's own setter, not the batched edit below.
        helper.setSelectedSystemMessage(preset.systemMessage);
        viewModel.setSelectedModel(preset.modelId);
        // Written in one batched edit; apply() updates memory at once and saves to disk in the
        // background. Reasoning and tools are kept only in the view model.
        helper.prefs.edit().putBoolean("extended_top_bar_enabled", preset.stream).putBoolean("conversation_enabled", preset.conversation)
                .putBoolean("web_search_enabled", preset.webSearch).putInt("chat_memory_count", preset.messageLimit).apply();
        viewModel.streamingEnabled.setValue(preset.stream);
        viewModel.isReasoningEnabled.setValue(preset.reasoning);
        viewModel.toolsEnabled.setValue(preset.tools);
        viewModel.webSearchEnabledData.setValue(preset.webSearch);
    }

    /** A new preset of the model and system message with the chat's switches and message limit as they are now. */
    public static Preset fromCurrent(Context context, AppContext viewModel, String id, String name, String modelId, SelectableItem systemMessage) {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(context);
        // Boolean.TRUE.equals treats a null LiveData value as false, and an unset message limit
        // defaults to Integer.MAX_VALUE.
        return new Preset(id, name, modelId, systemMessage, Boolean.TRUE.equals(viewModel.streamingEnabled.getValue()),
                Boolean.TRUE.equals(viewModel.isReasoningEnabled.getValue()), helper.isConversationEnabled(), Boolean.TRUE.equals(viewModel.toolsEnabled.getValue()),
                Boolean.TRUE.equals(viewModel.webSearchEnabled.getValue()), helper.prefs.getInt("chat_memory_count", Integer.MAX_VALUE));
    }
}
