package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.json.JsonElementKt;

/** The chat's view model: the messages, the input, the selected model and system message. */
public final class AppContext extends AndroidViewModel {
    public final LiveValue<List<ChatMessage2>> messages = new LiveValue<>(new ArrayList<>());
    public final LiveValue<String> inputText = new LiveValue<>("");
    public final LiveValue<String> activeChatModel;
    public final LiveValue<SelectableItem> activeSystemMessage;
    private final SharedPreferencesHelper prefs;
    /** The stored settings that the settings screen's switches write next to the values below. */
    public final SharedPreferencesHelper prefStore = new SharedPreferencesHelper(getApplication());
    public final LiveValue<Boolean> quickActions = new LiveValue<>(prefStore.prefs.getBoolean("expandable_input_enabled", false));
    public final LiveValue<Boolean> streamingEnabled = new LiveValue<>(prefStore.isStreamingEnabled());
    public final LiveValue<Boolean> markdownEnabled = new LiveValue<>(prefStore.prefs.getBoolean("scroll_progress_enabled", true));
    public final LiveValue<Boolean> showDetails = new LiveValue<>(prefStore.prefs.getBoolean("scrollers_enabled", false));
    public final LiveValue<Boolean> inputAssist = new LiveValue<>(prefStore.prefs.getBoolean("volume_scroll_enabled", false));
    public final LiveValue<Boolean> compactLayout = new LiveValue<>(prefStore.prefs.getBoolean("ext_enabled2", false));
    public final LiveValue<Boolean> autoScroll = new LiveValue<>(prefStore.prefs.getBoolean("ext_enabled", false));

    public AppContext(Application application) {
        super(application);
        this.prefs = new SharedPreferencesHelper(application);
        this.activeChatModel = new LiveValue<>(prefs.getSelectedModelId());
        this.activeSystemMessage = new LiveValue<>(prefs.getSelectedSystemMessage());
    }

    /** The models every user has, besides the ones they add. */
    public static List<ModelInfo> getBuiltInModels() {
        return Collections.singletonList(new ModelInfo("OpenRouter: Free Models Router", SharedPreferencesHelper.DEFAULT_MODEL_ID, false, false, false, false, false, 0L, false, false, false, 2040));
    }

    public void setInputText(String text) {
        inputText.setValue(text);
    }

    public void clearChat() {
        messages.setValue(new ArrayList<>());
    }

    /** Adds the text to the chat as the user's message. */
    public void sendMessage(String text) {
        List<ChatMessage2> updated = new ArrayList<>(messages.getValue());
        updated.add(new ChatMessage2("user", JsonElementKt.JsonPrimitive(text)));
        messages.setValue(updated);
    }

    /** Stores the model as the selected one and shows it. */
    public void setSelectedModel(String modelId) {
        prefs.setSelectedModelId(modelId);
        activeChatModel.setValue(modelId);
    }

    /** Takes up the model and system message that a preset stored. */
    public void onPresetApplied() {
        activeChatModel.setValue(prefs.getSelectedModelId());
        activeSystemMessage.setValue(prefs.getSelectedSystemMessage());
    }

    /** The order the model list shows the models in. */
    public final LiveValue<SortOrder> sortOrder = new LiveValue<>(SortOrder.ALPHABETICAL);

    public void setSortOrder(SortOrder order) {
        sortOrder.setValue(order);
    }
}
