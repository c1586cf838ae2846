/*
 * Reads and writes the app's settings in one private SharedPreferences file, or, in its second
 * form, fetches view models from a ViewModelProvider. Booleans and strings sit under fixed keys
 * with defaults applied on read; model lists and saved prompts go through Gson, while system
 * messages use the kotlinx Json codec with the SelectableItem serializer. Each constructor fills
 * only its own side: the context form leaves provider null and the store form leaves prefs,
 * preferences and json null, so an instance must only be used through the methods of the side it
 * was built for.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.serialization.json.Json;

/**
 * The app's stored settings: models, system messages, the selection and the switches. Built on a
 * view model store instead, it hands out the view models kept there.
 */
public final class SharedPreferencesHelper {
    public static final String PREFS_NAME = "app_prefs";
    /**
     * Returned by getSelectedModelId until a model has been selected.
     */
    public static final String DEFAULT_MODEL_ID = "openrouter/free";
    /**
     * Public keys, so other classes can reach the same entries; both read as false when never
     * written.
     */
    public static final String SEND_ON_ENTER = "send_on_enter";
    public static final String RESET_REQUEST_TYPE = "reset_request_type";

    public final SharedPreferences prefs;
    /** The same stored settings as prefs, under the name the settings screens use. */
    public final SharedPreferences preferences;
    /**
     * Codec for the system-message entries only; models and prompts use Gson, so the two formats
     * must not be mixed on one key.
     */
    public final JsonCodec json;
    private final ViewModelProvider provider;

    public SharedPreferencesHelper(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The same object rather than a second lookup, so an edit through either field is seen
        // through both.
        this.preferences = this.prefs;
        this.json = new JsonCodec(Json.Default);
        // No provider in this form, so getViewModel must not be called on it.
        this.provider = null;
    }

    public SharedPreferencesHelper(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        // No preferences or codec in this form; only getViewModel works.
        this.prefs = null;
        this.preferences = null;
        this.json = null;
        this.provider = new ViewModelProvider(store, factory, extras);
    }

    /** The view model of the class kept under the key, made by the factory when absent. */
    @SuppressWarnings("unchecked")
    public ViewModel getViewModel(KClass kClass, String key) {
        // The provider keeps one instance per key in the store, so the same key returns the same
        // model until the store is cleared; the Kotlin class is turned into its Java class for the
        // call.
        return provider.get(key, JvmClassMappingKt.getJavaClass(kClass));
    }

    public SharedPreferences getSharedPreferences() {
        return prefs;
    }

    public void setBiometricEnabled(boolean enabled) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a write sees the new value.
        prefs.edit().putBoolean("biometric_enabled", enabled).apply();
    }

    public void setPushToTalkEnabled(boolean enabled) {
        prefs.edit().putBoolean("push_to_talk_enabled", enabled).apply();
    }

    public boolean isSendOnEnterEnabled() {
        return prefs.getBoolean(SEND_ON_ENTER, false);
    }

    /** Written by the settings screen's streaming switch with the view model's value. */
    public boolean isStreamingEnabled() {
        return prefs.getBoolean("extended_top_bar_enabled", false);
    }

    public boolean isResetRequestTypeEnabled() {
        return prefs.getBoolean(RESET_REQUEST_TYPE, false);
    }

    /** The user's stored models, as a new mutable list. */
    public List getModels() {
        // A missing entry means nothing was ever saved, which yields an empty list rather than
        // null.
        String stored = prefs.getString("custom_models", null);
        if (stored == null) {
            return new ArrayList();
        }
        // The type token gives Gson the element type. Gson may return null, for example for an
        // empty stored string, which the next line turns into an empty list. Otherwise the result
        // is copied, so callers can change it freely.
        List models = new Gson().fromJson(stored, new ModelListTypeToken().getType());
        return models == null ? new ArrayList() : new ArrayList(models);
    }

    public void setModels(List models) {
        // Replaces the whole stored list; a null list is written as the text null, which getModels
        // reads back as an empty list.
        prefs.edit().putString("custom_models", new Gson().toJson(models)).apply();
    }

    /** The user's stored system messages, as a new mutable list. */
    public List getSystemMessages() {
        String stored = prefs.getString("system_messages", null);
        if (stored == null) {
            return new ArrayList();
        }
        // Decoded with the item serializer wrapped as SerializerWrapper kind 0, which yields a
        // List here; it is copied into a fresh ArrayList so the caller may change it.
        return new ArrayList((List) json.decode(new SerializerWrapper(SelectableItem.Companion.serializer(), (byte) 0), stored));
    }

    public void setSystemMessages(List messages) {
        // Must use the same wrapper as getSystemMessages, or the stored text could not be read
        // back.
        String encoded = json.encode(new SerializerWrapper(SelectableItem.Companion.serializer(), (byte) 0), messages);
        prefs.edit().putString("system_messages", encoded).apply();
    }

    public String getSelectedModelId() {
        return prefs.getString("selected_model_id", DEFAULT_MODEL_ID);
    }

    public void setSelectedModelId(String modelId) {
        prefs.edit().putString("selected_model_id", modelId).apply();
    }

    /** The system message used when the user has chosen none. */
    public SelectableItem getDefaultSystemMessage() {
        String stored = prefs.getString("default_system_message", null);
        if (stored != null) {
            // A stored edit takes precedence over the built-in default.
            return (SelectableItem) json.decode(SelectableItem.Companion.serializer(), stored);
        }
        // Built fresh on each call and never written back, so it stays in effect until
        // setDefaultSystemMessage stores an edit.
        return new SelectableItem("Default", "You are a helpful assistant.", true);
    }

    /** Keeps the user's edit of the default system message. */
    public void setDefaultSystemMessage(SelectableItem message) {
        prefs.edit().putString("default_system_message", json.encode(SelectableItem.Companion.serializer(), message)).apply();
    }

    public SelectableItem getSystemMessageType() {
        return getDefaultSystemMessage();
    }

    /** The system message the next request carries. */
    public SelectableItem getSelectedSystemMessage() {
        String stored = prefs.getString("selected_system_message", null);
        if (stored == null) {
            // With nothing selected, the request falls back to the default system message, whether
            // stored or built in.
            return getDefaultSystemMessage();
        }
        return (SelectableItem) json.decode(SelectableItem.Companion.serializer(), stored);
    }

    public void setSelectedSystemMessage(SelectableItem message) {
        prefs.edit().putString("selected_system_message", json.encode(SelectableItem.Companion.serializer(), message)).apply();
    }

    /** The chat's current settings as the start shows them: the system message in use. */
    public SelectableItem getSettings() {
        return getSelectedSystemMessage();
    }

    /** The stored temperature, as the user typed it. */
    public String temperature() {
        // All inference values are stored and returned as text, and callers parse them. Each
        // getter supplies its own default, 1.0 or 0.0, when the key was never written.
        return prefs.getString("inference_temp_value", "1.0");
    }

    public String topP() {
        return prefs.getString("inference_top_p_value", "1.0");
    }

    public String minP() {
        return prefs.getString("inference_min_p_value", "0.0");
    }

    public String repetitionPenalty() {
        return prefs.getString("inference_repetition_penalty_value", "1.0");
    }

    public String presencePenalty() {
        return prefs.getString("inference_presence_penalty_value", "0.0");
    }

    /** The reasoning effort the user chose: minimal, low, medium or high. */
    public String getReasoningEffort() {
        // The stored text is returned unchecked, so a value outside the four listed passes through
        // unchanged.
        return prefs.getString("reasoning_effort", "medium");
    }

    /** Stores how many of the latest messages a request carries (chat memory). */
    public void setMessageLimit(int limit) {
        // Stored as an int, unlike the inference values, which are strings.
        prefs.edit().putInt("chat_memory_count", limit).apply();
    }

    /** Stores the folder the file tools may use. */
    public void setFolderUri(String uri) {
        prefs.edit().putString("folder_uri", uri).apply();
    }

    /** Whether spoken text is sent as soon as it is recognised. */
    public boolean isAutoSend() {
        return prefs.getBoolean("auto_send_enabled", false);
    }

    /** Stores the system messages in the order a list shows them; the built-in default is not stored. */
    public void saveVisibleMessages(List messages) {
        // Every element is cast to SelectableItem, so the list must hold only those. Example:
        // [default, A, B] stores [A, B], in that order.
        List stored = new ArrayList();
        for (Object message : messages) {
            if (!((SelectableItem) message).isDefault) {
                stored.add(message);
            }
        }
        // Replaces the stored list; the default item is stored apart, through
        // setDefaultSystemMessage.
        setSystemMessages(stored);
    }

    /** Whether the chat follows a finished reply to the end. */
    public boolean isAutoScrollEnabled() {
        return prefs.getBoolean("ext_enabled", false);
    }

    public void setWebSearchEnabled(boolean enabled) {
        prefs.edit().putBoolean("web_search_enabled", enabled).apply();
    }

    /** Stores the saved prompts in the order their list shows them. */
    public void savePrompts(List items) {
        // Encoded with Gson like the models, and replaces the whole stored list.
        prefs.edit().putString("saved_prompts", new Gson().toJson(items)).apply();
    }

    /** Whether the presets take the system-message button's place. */
    public boolean isPresetsEnabled() {
        return prefs.getBoolean("presets_enabled", false);
    }

    /** Keeps the prompt sent last. */
    public void setLastPrompt(String prompt) {
        prefs.edit().putString("last_prompt", prompt).apply();
    }

    /** Whether conversation mode (replies read aloud, then listening again) is on. */
    public boolean isConversationEnabled() {
        return prefs.getBoolean("conversation_enabled", false);
    }

    /** The folder the file tools may use (its tree URI), or null before one is granted. */
    public String getGrantedFolderUri() {
        // Reads the key that setFolderUri writes; null, not an empty string, means no folder has
        // been granted yet.
        return prefs.getString("folder_uri", null);
    }

    /**
     * getPath and getString both return the granted folder URI from the same key and hold no state
     * of their own.
     */
    public String getPath() {
        return getGrantedFolderUri();
    }

    public String getString() {
        return getGrantedFolderUri();
    }
}
