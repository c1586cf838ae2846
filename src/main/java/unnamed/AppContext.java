/*
 * Holds the chat screen's state as LiveData values that the screen observes: the messages, the
 * input, the selected model and system message, and switches read from stored preferences. send
 * builds the request body from the system message and the trimmed history, shows a placeholder,
 * and hands both to ChatHttpKt.startChatRequest. Replies and errors come back through applyUpdate
 * and handleError, which always replace the message list with a changed copy. Saved chats go
 * through ChatStore on a single-thread executor, and results return by postValue. currentSessionId
 * links the visible chat to its saved row. Exports write HTML, markdown, text or pictures to
 * Downloads, and onCleared cancels chatScope and shuts the executor down.
 */
package unnamed;

import android.app.Application;

import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.ktor.client.HttpClient;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/** The chat's view model: the messages, the input, the selected model and system message. */
public final class AppContext extends AndroidViewModel {
    /**
     * Methods here never change this list in place: send, applyUpdate, stopStreaming, handleError
     * and truncateMessages each set a new copy, so every change reaches the observers as a new
     * value.
     */
    public final MutableLiveData<List<ChatMessage2>> messages = new MutableLiveData<>(new ArrayList<>());
    public final MutableLiveData<String> inputText = new MutableLiveData<>("");
    public final MutableLiveData<String> activeChatModel;
    public final MutableLiveData<SelectableItem> activeSystemMessage;
    /**
     * Assigned in the constructor to the same object as prefStore, so both read the same stored
     * values. Field initializers run before the constructor body, so they must use prefStore,
     * because prefs is still null at that point.
     */
    private final SharedPreferencesHelper prefs;
    /** The stored settings that the settings screen's switches write next to the values below. */
    public final SharedPreferencesHelper prefStore = new SharedPreferencesHelper(getApplication());
    /**
     * These initializers read prefStore, which is declared just above and so already set; moving
     * them above it would read a null field. Each switch reads the stored key named in its line,
     * as the key stands, and the key need not resemble the field's name.
     */
    public final MutableLiveData<Boolean> quickActions = new MutableLiveData<>(prefStore.prefs.getBoolean("expandable_input_enabled", false));
    public final MutableLiveData<Boolean> streamingEnabled = new MutableLiveData<>(prefStore.isStreamingEnabled());
    public final MutableLiveData<Boolean> markdownEnabled = new MutableLiveData<>(prefStore.prefs.getBoolean("scroll_progress_enabled", true));
    public final MutableLiveData<Boolean> showDetails = new MutableLiveData<>(prefStore.prefs.getBoolean("scrollers_enabled", false));
    public final MutableLiveData<Boolean> inputAssist = new MutableLiveData<>(prefStore.prefs.getBoolean("volume_scroll_enabled", false));
    public final MutableLiveData<Boolean> compactLayout = new MutableLiveData<>(prefStore.prefs.getBoolean("ext_enabled2", false));
    public final MutableLiveData<Boolean> autoScroll = new MutableLiveData<>(prefStore.prefs.getBoolean("ext_enabled", false));

    /** The message a reply starts from before its first piece arrives. */
    public static final ChatMessage2 DEFAULT_MESSAGE = new ChatMessage2("assistant", JsonElementKt.JsonPrimitive("working..."));
    /** The selected model's name as notices show it (the same value as activeChatModel). */
    public final MutableLiveData<String> modelName;
    /** Whether a reply is being received. */
    public final MutableLiveData<Boolean> isStreaming = new MutableLiveData<>(false);
    /** Whether the model reasons (the reasoning button); kept as show_reasoning, whether the replies show their reasoning. */
    public final MutableLiveData<Boolean> isReasoningEnabled = new MutableLiveData<>(ChatHttpKt.showReasoning(prefStore));
    /**
     * Starts off on every launch; unlike the switches above, it isn't read from stored settings.
     */
    public final MutableLiveData<Boolean> toolsEnabled = new MutableLiveData<>(false);
    /**
     * MainScope runs its coroutines on the main dispatcher; onCleared cancels it together with
     * everything launched in it.
     */
    public final CoroutineScope chatScope = CoroutineScopeKt.MainScope();
    /** The clients for the hosted API and for the LAN server. */
    public HttpClient httpClient = ChatHttp.client();
    /**
     * The client used when the selected model is a local one (see isLocalMode); httpClient serves
     * the hosted API.
     */
    public HttpClient localHttpClient = LanHttpKt.lanClient();
    /** Where the current request goes, and the key it carries. */
    public String chatUrl;
    public String apiKey;
    /**
     * The job that startChatRequest returned for the running chat request; stopStreaming cancels
     * it.
     */
    public Job requestJob;

    public AppContext(Application application) {
        super(application);
        // The alias must be set before the next two lines, which read through prefs.
        this.prefs = prefStore;
        this.activeChatModel = new MutableLiveData<>(prefs.getSelectedModelId());
        this.activeSystemMessage = new MutableLiveData<>(prefs.getSelectedSystemMessage());
        // modelName and selectedModel are the same LiveData object as activeChatModel, so a
        // setValue on any of the three changes all of them.
        this.modelName = activeChatModel;
        this.selectedModel = activeChatModel;
        // observeForever delivers the current value at once, so show_reasoning is written once at
        // construction and again on every change; a null value is stored as false.
        isReasoningEnabled.observeForever(on -> prefStore.prefs.edit().putBoolean("show_reasoning", Boolean.TRUE.equals(on)).apply());
        // chatName is declared further down but is already set here, because all field
        // initializers run before this body. The observer fires at once with the stored model, so
        // chatName starts as that model's display name.
        activeChatModel.observeForever(model -> chatName.setValue(model == null ? null : displayName(model)));
    }

    /** The models every user has, besides the ones they add. */
    public static List<ModelInfo> getBuiltInModels() {
        // A single entry with the default model id. supportsImages searches it before the stored
        // and fetched models.
        return Collections.singletonList(new ModelInfo("OpenRouter: Free Models Router", SharedPreferencesHelper.DEFAULT_MODEL_ID, false, false, false, false, false, 0L, false, false, false, 2040));
    }

    public void setInputText(String text) {
        inputText.setValue(text);
    }

    /** Starts a new chat: no messages, and no saved chat open that a save would write over. */
    public void clearChat() {
        // Clearing the id makes the next saveChat insert a new row instead of overwriting the chat
        // that was open.
        messages.setValue(new ArrayList<>());
        currentSessionId = null;
    }

    /** The new-chat button's name for clearChat. */
    public void reset() {
        clearChat();
    }

    /**
     * The text an autosend intent brings (the chooser's Send, a shared or preset text): it waits in the
     * input until the chat takes up the chosen model (ChatUiCallback kind 0), then the auto-send event
     * presses Send (kind 5).
     */
    public void sendMessage(String text) {
        // Only the text and the pending flag are set here; the send itself waits until
        // sendAutoMessage fires autoSendEvent.
        setInputText(text);
        autoSendPending.setValue(true);
    }

    /**
     * Adds the text to the chat as the user's message and asks the selected model for the reply,
     * which fills in a placeholder after it. Blank text, or a request still running, sends nothing.
     */
    public void send(String text) {
        // A send while isStreaming is true is dropped rather than queued, so the text stays
        // wherever the caller left it.
        if (text == null || text.trim().isEmpty() || Boolean.TRUE.equals(isStreaming.getValue())) {
            return;
        }
        // Works on a copy; observers see the change only when messages.setValue runs below.
        List<ChatMessage2> updated = new ArrayList<>(messages.getValue());
        // userContent also takes and clears pendingAttachment, so an attachment goes with this
        // message only.
        updated.add(new ChatMessage2("user", userContent(text)));
        ArrayList<Object> body = new ArrayList<>();
        // The stored choice, as the resend takes it: one made away from the chat (the chooser) goes too.
        SelectableItem systemMessage = prefs.getSelectedSystemMessage();
        // An empty system text adds nothing, so the history gets all the room that
        // chat_memory_count allows.
        if (systemMessage != null && !systemMessage.text.isEmpty()) {
            body.add(new ChatMessage2("system", JsonElementKt.JsonPrimitive(systemMessage.text)));
        }
        // Chat memory, as the resend trims: past the stored count the system message stays and the latest messages fill the rest.
        int room = Math.max(0, prefs.prefs.getInt("chat_memory_count", Integer.MAX_VALUE) - body.size());
        // The body is built before the placeholder is added, so the placeholder is never sent to
        // the model.
        body.addAll(updated.subList(Math.max(0, updated.size() - room), updated.size()));
        // Local mode with no LAN endpoint still shows the user's message, but adds no placeholder
        // and starts no request, so isStreaming is left as it was.
        if (isLocalMode() && prefs.prefs.getString("lan_endpoint", "").isEmpty()) {
            messages.setValue(updated);
            warn("Please configure LAN endpoint in settings");
            return;
        }
        // The placeholder has the same content as DEFAULT_MESSAGE, which is what stopStreaming and
        // the exports look for to recognize a reply that hasn't started.
        ChatMessage2 placeholder = new ChatMessage2("assistant", JsonElementKt.JsonPrimitive("working..."));
        updated.add(placeholder);
        messages.setValue(updated);
        // The job is kept so that stopStreaming can cancel it.
        requestJob = ChatHttpKt.startChatRequest(this, body, placeholder);
    }

    /** Stores the model as the selected one and shows it. */
    public void setSelectedModel(String modelId) {
        // Stores the model first, so anything that reads the stored value when the LiveData change
        // arrives finds the new model.
        prefs.setSelectedModelId(modelId);
        activeChatModel.setValue(modelId);
    }

    /** Takes up the model and system message that a preset stored. */
    public void onPresetApplied() {
        // Reads back what the preset wrote into storage; any observers of modelName and
        // selectedModel fire too, because they share this object.
        activeChatModel.setValue(prefs.getSelectedModelId());
        activeSystemMessage.setValue(prefs.getSelectedSystemMessage());
        // Carries Unit; observers take it as a one-time signal.
        presetAppliedEvent.setValue(new StatusMessage(kotlin.Unit.INSTANCE));
    }

    /** Given once each time a preset's settings are taken up (the chat's conversation button follows). */
    public final MutableLiveData<StatusMessage> presetAppliedEvent = new MutableLiveData<>();

    /** The order the model list shows the models in. */
    public final MutableLiveData<SortOrder> sortOrder = new MutableLiveData<>(SortOrder.ALPHABETICAL);

    public void setSortOrder(SortOrder order) {
        // Changes only the shown order; nothing in this class stores it.
        sortOrder.setValue(order);
    }

    /** The models the model list shows, and the message a failed model fetch leaves. */
    public final ModelCatalog modelList = new ModelCatalog(prefStore);
    /**
     * Shared as statusBus, so the file tools' notices and transcription errors arrive through this
     * same value.
     */
    public final MutableLiveData<StatusMessage> statusMessage = new MutableLiveData<>();

    /** Whether the user's models hold one with this id. */
    public boolean hasModel(String modelId) {
        // Searches only the user's stored models, not the built-in or fetched ones.
        return findModel(modelId) != null;
    }

    /** Adds the model to the user's stored models. */
    public void addModel(ModelInfo model) {
        // Reads the stored list, appends and writes it all back. It doesn't check for an existing
        // id; hasModel is the check for that.
        List models = prefs.getModels();
        models.add(model);
        prefs.setModels(models);
    }

    /** Ends the reply being received; what has arrived stays, a reply with nothing yet goes. */
    public void stopStreaming() {
        // cancel(null) cancels with the default cause. Pieces that have already arrived stay in
        // the list.
        if (requestJob != null) {
            requestJob.cancel(null);
        }
        List<ChatMessage2> current = messages.getValue();
        // Drops the last message only when its content still equals the placeholder text, meaning
        // nothing has arrived. For example, a list of [user, "working..."] becomes [user], while
        // [user, "Hel"] is kept as it is.
        if (!current.isEmpty() && current.get(current.size() - 1).content.equals(DEFAULT_MESSAGE.content)) {
            List<ChatMessage2> updated = new ArrayList<>(current);
            updated.remove(updated.size() - 1);
            messages.setValue(updated);
        }
        // Cleared last, so a new send is accepted only after the list has been settled.
        isStreaming.setValue(false);
    }

    /** Applies the change to a copy of the messages and shows the copy. */
    public void applyUpdate(ActionSink update) {
        // The update changes the copy in place, and the copy then replaces the list. Callers must
        // run this on the main thread, because setValue is used.
        List<ChatMessage2> updated = new ArrayList<>(messages.getValue());
        update.invoke(updated);
        messages.setValue(updated);
    }

    /**
     * Shows the error as the reply that the message stood for; once pieces of the reply have
     * replaced it, as the last assistant message; with neither, after the chat.
     */
    public void handleError(Throwable error, ChatMessage2 pending) {
        // Falls back to toString when there is no message, which gives the exception class name.
        String text = error.getMessage() == null ? error.toString() : error.getMessage();
        // A text that already starts with the marker, such as formatErrorMessage's output, is not
        // prefixed a second time.
        String errorText = text.startsWith("**Error:**") ? text : "**Error:** " + text;
        List<ChatMessage2> current = messages.getValue();
        ChatMessage2 target = pending;
        // When the placeholder is gone, because pieces of the reply replaced it, the error goes
        // onto the last message if it is an assistant message.
        if (indexOfMessage(current, pending) == -1 && !current.isEmpty() && current.get(current.size() - 1).role.equals("assistant")) {
            target = current.get(current.size() - 1);
        }
        // When neither the placeholder nor an assistant message is found, the error is appended as
        // a new assistant message.
        if (indexOfMessage(current, target) == -1) {
            List<ChatMessage2> updated = new ArrayList<>(current);
            updated.add(new ChatMessage2("assistant", JsonElementKt.JsonPrimitive(errorText)));
            messages.setValue(updated);
            return;
        }
        // Puts errorText in place of the target's content through applyUpdate, keeping the
        // target's position in the list.
        applyUpdate(new AssistantMessageUpdate(this, target, errorText, (byte) 1));
    }

    /** Where the message is in the list (its last occurrence), or -1. */
    public static int indexOfMessage(List list, ChatMessage2 message) {
        // lastIndexOf compares with equals, so an equal message further down wins over the exact
        // object.
        return list.lastIndexOf(message);
    }

    /** The error an error body tells: its error message when it is the API's JSON, else the body. */
    public String formatErrorMessage(String body) {
        // Starts from the whole body, which stays as the message when it isn't JSON or has no
        // error field.
        String message = body;
        try {
            JsonElement parsed = ChatHttp.json.parseToJsonElement(body);
            JsonElement error = parsed instanceof JsonObject ? ((JsonObject) parsed).get("error") : null;
            if (error instanceof JsonObject && ((JsonObject) error).get("message") instanceof JsonPrimitive) {
                // For example, {"error":{"message":"Rate limited"}} gives "**Error:** Rate
                // limited".
                message = ((JsonPrimitive) ((JsonObject) error).get("message")).getContent();
            } else if (error != null) {
                // An error that isn't an object with a string message is shown as its JSON text;
                // for example, {"error":"bad"} gives "**Error:** \"bad\"".
                message = error.toString();
            }
        } catch (RuntimeException notJson) {
            // the body is shown as it came
        }
        // The prefix here is the one handleError checks for, so passing this result on doesn't
        // double it.
        return "**Error:** " + message;
    }

    /** The model's display name where the user has one for it, else its id. */
    public String formatModelName(String modelId) {
        // Only the user's stored models are checked, and the first entry with the id wins;
        // built-in and fetched models fall back to the id.
        for (Object model : prefs.getModels()) {
            if (((ModelInfo) model).modelId.equals(modelId)) {
                return ((ModelInfo) model).displayName;
            }
        }
        return modelId;
    }

    public void warn(String text) {
        // Toast must be shown from the main thread; code on other threads goes through notice.
        Toast.makeText(getApplication(), text, Toast.LENGTH_LONG).show();
    }

    /** Whether the selected model is one the LAN server runs. */
    public boolean isLocalMode() {
        // With no selected model, findModel(null) matches nothing, so the result is false.
        ModelInfo model = findModel(activeChatModel.getValue());
        return model != null && model.isLocal;
    }

    /** Whether the model reasons, as the user's stored models or the fetched model lists say. */
    public boolean isReasoningModel(String modelId) {
        ModelInfo model = findModel(modelId);
        // && binds tighter than ||, so a stored entry that says yes is enough, and otherwise the
        // fetched lists decide. A stored entry that says no doesn't stop the fetched lists from
        // saying yes.
        return model != null && model.isReasoningCapable || modelList.reasons(modelId);
    }

    private ModelInfo findModel(String modelId) {
        // This is a linear scan that casts each entry, because getModels is used as a raw list.
        for (Object model : prefs.getModels()) {
            if (((ModelInfo) model).modelId.equals(modelId)) {
                return (ModelInfo) model;
            }
        }
        return null;
    }

    /** The tool definitions a request offers the model (see ToolsKt.MODEL_TOOLS). */
    public List<JsonElement> buildTools() {
        // Computed again on each call from this object's current state.
        return ToolsKt.toolDefinitions(this);
    }

    /** The fallback models the hosted API may route to: none are configured. */
    public List<String> buildProviderConfig() {
        // Callers receive null rather than an empty list.
        return null;
    }

    /** The saved chats (newest first) as the history screen lists them, and the one open now (null: none). */
    public final ChatStore chatStore = new ChatStore(getApplication());
    /**
     * Starts empty until refreshSessions, saveChat or a session change posts the list from the
     * database.
     */
    public final MutableLiveData<List<ChatSession>> sessions = new MutableLiveData<>(new ArrayList<>());
    /**
     * Null means the visible chat has no saved row.
     */
    public Long currentSessionId;
    /** Database work runs here, off the main thread; results come back through the live values. */
    public final ExecutorService databaseExecutor = Executors.newSingleThreadExecutor();

    /**
     * Stores the chat's messages under the title with the selected model: as a new saved chat, or
     * over the open one unless saveAsNew. A chat with no messages is not saved.
     */
    public void saveChat(String title, boolean saveAsNew) {
        // remove(Object) drops only the first element equal to DEFAULT_MESSAGE. The copy is taken
        // on the main thread, so later changes to the chat don't reach this save.
        List<ChatMessage2> current = new ArrayList<>(messages.getValue());
        current.remove(DEFAULT_MESSAGE);
        if (current.isEmpty()) {
            return;
        }
        String model = activeChatModel.getValue();
        // Id 0 asks chatStore.save for a new row. For example, with chat 12 open, saveAsNew false
        // writes over 12, while true or no open chat inserts a new row.
        long id = saveAsNew || currentSessionId == null ? 0L : currentSessionId;
        databaseExecutor.execute(() -> {
            // The id returned becomes the open chat, so the next save without saveAsNew overwrites
            // this row.
            currentSessionId = chatStore.save(id, title, model, current);
            // postValue is used because this lambda runs on the executor thread.
            sessions.postValue(chatStore.dao().getAllSessions());
        });
    }

    /**
     * The suspending body of getSessionPrompt, resumed by ResumeContinuation: the title of the
     * saved chat that is open, read on the IO dispatcher; null when none is open.
     */
    public Object openSessionTitle(kotlin.coroutines.Continuation continuation) {
        ResumeContinuation frame;
        // A frame is reused only when the sign bit of its label is set, which marks a resume. The
        // bit is cleared before continuing; otherwise a new frame wraps the caller's continuation.
        if (continuation instanceof ResumeContinuation && (((ResumeContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(this, new BaseContinuation(continuation) { });
        }
        Object result = frame.result;
        // Label 0 is the first entry; an open chat is needed before any database read.
        if (frame.label == 0) {
            Long id = currentSessionId;
            if (id == null) {
                return null;
            }
            // The label is set before suspending, so a resume takes the else branch and reads
            // frame.result.
            frame.label = 1;
            // The DAO read runs on the IO dispatcher, away from the caller's thread.
            result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) -> chatStore.dao().getSession(id), frame);
            // When the read suspends, the marker goes back to the caller, and the frame re-enters
            // this method later with the session in frame.result.
            if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        } else {
            // A failure stored in the result is rethrown here instead of being read as a session.
            kotlin.ResultKt.throwOnFailure(result);
        }
        // A session missing from the database gives null, the same as having no chat open.
        return result == null ? null : ((ChatSession) result).title;
    }

    /**
     * The suspending body of correctText, resumed by ResultContinuation: the selected model's
     * correction of the text, or null after saying why the request failed.
     */
    public Object correctionOf(Object text, kotlin.coroutines.Continuation continuation) {
        ResultContinuation frame;
        // This is the same resume check as in openSessionTitle: a set sign bit means this frame is
        // being re-entered.
        if (continuation instanceof ResultContinuation && (((ResultContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResultContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResultContinuation(this, new BaseContinuation(continuation) { });
        }
        Object result = frame.result;
        try {
            if (frame.label == 0) {
                // Label 1 sends the resume to the else branch, where the stored result is checked
                // and returned.
                frame.label = 1;
                result = CorrectionKt.requestCorrection(this, (String) text, false, frame);
                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } else {
                // A failed request is rethrown here, so it reaches the catch below like a
                // synchronous failure.
                kotlin.ResultKt.throwOnFailure(result);
            }
            return result;
        } catch (java.util.concurrent.CancellationException e) {
            // Cancellation is rethrown so the coroutine actually stops, instead of being shown as
            // a failure.
            throw e;
        } catch (Exception e) {
            // Any other failure is shown as a toast with its message, or the exception's text, and
            // the result is null.
            warn(e.getMessage() != null ? e.getMessage() : e.toString());
            return null;
        }
    }

    /** Reloads the list of saved chats. */
    public void refreshSessions() {
        // Runs on the executor, so it is queued after any save, rename or delete submitted
        // earlier.
        databaseExecutor.execute(() -> sessions.postValue(chatStore.dao().getAllSessions()));
    }

    /** Opens the saved chat: its messages replace the chat's and its model becomes the selected one. */
    public void openSession(long id) {
        databaseExecutor.execute(() -> {
            ChatSession session = chatStore.dao().getSession(id);
            // An id with no row does nothing: the chat, the model and currentSessionId stay as
            // they were.
            if (session == null) {
                return;
            }
            List<ChatMessage2> restored = chatStore.messagesOf(id);
            // All values are posted because this runs off the main thread. The model is also
            // stored, so it stays selected after a restart.
            currentSessionId = id;
            messages.postValue(restored);
            activeChatModel.postValue(session.modelUsed);
            prefs.setSelectedModelId(session.modelUsed);
        });
    }

    public void renameSession(long id, String title) {
        databaseExecutor.execute(() -> {
            // The list is read again afterwards so that the history screen shows the new title.
            chatStore.dao().renameSession(id, title);
            sessions.postValue(chatStore.dao().getAllSessions());
        });
    }

    public void deleteSession(long id) {
        databaseExecutor.execute(() -> {
            chatStore.dao().deleteSession(id);
            // The Long is unboxed to compare with the primitive id, and a null is checked first so
            // the unboxing cannot fail. Deleting the open chat makes the next save a new row.
            if (currentSessionId != null && currentSessionId == id) {
                currentSessionId = null;
            }
            sessions.postValue(chatStore.dao().getAllSessions());
        });
    }

    /** Deletes every saved chat. */
    public void clearAllChats() {
        databaseExecutor.execute(() -> {
            // Posts an empty list directly instead of reading the now-empty table.
            chatStore.dao().deleteAllSessions();
            currentSessionId = null;
            sessions.postValue(new ArrayList<>());
        });
    }

    /** Writes all saved chats to the document and tells how it went. */
    public void exportChats(android.net.Uri uri) {
        databaseExecutor.execute(() -> {
            // The stream is closed by try-with-resources even when exportTo fails. Both outcomes
            // are reported through notice, because this runs on the executor.
            try (java.io.OutputStream out = getApplication().getContentResolver().openOutputStream(uri)) {
                int count = chatStore.exportTo(out);
                notice("Exported " + count + " conversations");
            } catch (java.io.IOException | RuntimeException e) {
                notice("Export failed: " + e.getMessage());
            }
        });
    }

    /** Adds the chats of an exported document to the saved chats and tells how it went. */
    public void importChats(android.net.Uri uri) {
        databaseExecutor.execute(() -> {
            try (java.io.InputStream in = getApplication().getContentResolver().openInputStream(uri)) {
                // The whole document is read into memory and decoded as UTF-8; importConversations
                // returns the number of chats it added.
                int count = ChatActionCoroutineKt.importConversations(new String(kotlin.io.ByteStreamsKt.readBytes(in), java.nio.charset.StandardCharsets.UTF_8), this);
                // Refreshed only on success; a failure skips straight to the failure notice.
                sessions.postValue(chatStore.dao().getAllSessions());
                notice("Imported " + count + " conversations");
            } catch (java.io.IOException | RuntimeException e) {
                notice("Import failed: " + e.getMessage());
            }
        });
    }

    /** Shows the text as a toast on the main thread. */
    private void notice(String text) {
        // A Handler on the main looper moves the toast off the executor thread onto the main
        // thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> warn(text));
    }

    /** Set when the chat should move to its end. */
    public final MutableLiveData<Boolean> scrollToBottomEvent = new MutableLiveData<>(false);
    /** Whether the last request ended in an error. */
    public final MutableLiveData<Boolean> hasError = new MutableLiveData<>(false);
    /** The attachment waiting to go with the next message. */
    public Object pendingAttachment;
    /** The state of a request's retries, reset before a new request. */
    public boolean requestFlag;
    /**
     * Belongs with requestFlag and is reset with it before a new request.
     */
    public int requestCounter;

    /** Keeps the first count messages of the chat and removes the rest; a count past the end keeps all. */
    public void truncateMessages(int count) {
        List<ChatMessage2> current = messages.getValue();
        // For example, with 5 messages a count of 3 keeps the first three. A count of 5, 7 or -1
        // changes nothing and fires no update.
        if (count >= 0 && count < current.size()) {
            messages.setValue(new ArrayList<>(current.subList(0, count)));
        }
    }

    @Override
    protected void onCleared() {
        // Cancels the coroutines launched in chatScope.
        CoroutineScopeKt.cancel(chatScope, null);
        // shutdown lets tasks already queued finish but accepts no new ones, so a database call
        // after this point is rejected.
        databaseExecutor.shutdown();
    }

    /** The application, for the exports' files and toasts. */
    public final android.content.Context context = getApplication();
    /** The name of the chat shown in exports: the selected model's name. */
    public final MutableLiveData<String> chatName = new MutableLiveData<>(null);

    /** Whether the PDF is drawn from the messages themselves: when one carries parts such as images. */
    public boolean shouldExportMessages() {
        // Any message whose content is a JSON array counts, even when its parts are all text.
        for (ChatMessage2 message : messages.getValue()) {
            if (message.content instanceof kotlinx.serialization.json.JsonArray) {
                return true;
            }
        }
        return false;
    }

    /** The chat as text: "User: ..." and "AI: ..." paragraphs, leaving out empty and pending replies. */
    public String getConversationText() {
        StringBuilder text = new StringBuilder();
        for (ChatMessage2 message : messages.getValue()) {
            String body = contentText(message.content).trim();
            // System and other roles get no label and are skipped.
            String label = "user".equals(message.role) ? "User: " : "assistant".equals(message.role) ? "AI: " : null;
            // For example, a user "Hi" and an assistant "Hello" give "User: Hi\n\nAI: Hello"; a
            // blank reply or an unanswered placeholder adds nothing.
            if (label != null && !body.isEmpty() && !body.equals("working...")) {
                text.append(text.length() > 0 ? "\n\n" : "").append(label).append(body);
            }
        }
        return text.toString();
    }

    /** The text of a message's content: a string as it is, or the text parts of a list joined. */
    public static String contentText(JsonElement content) {
        if (content instanceof JsonPrimitive) {
            // String content is returned as it is, without trimming.
            return ((JsonPrimitive) content).getContent();
        }
        StringBuilder text = new StringBuilder();
        if (content instanceof kotlinx.serialization.json.JsonArray) {
            for (JsonElement part : (kotlinx.serialization.json.JsonArray) content) {
                // Parts without a text field, such as image parts, are skipped. For example,
                // [{"text":"a"},{"image_url":{}},{"text":"b"}] gives "a\nb".
                JsonElement value = part instanceof JsonObject ? ((JsonObject) part).get("text") : null;
                if (value instanceof JsonPrimitive) {
                    text.append(text.length() > 0 ? "\n" : "").append(((JsonPrimitive) value).getContent());
                }
            }
        }
        // Content that is neither a primitive nor an array, such as an object, gives an empty
        // string.
        return text.toString();
    }

    /** Markdown rendered to HTML, tables included. */
    public static String toHtml(String markdown) {
        // The shared parser and renderer from MarkdownSupport are used here.
        return MarkdownSupport.renderer.render(MarkdownSupport.parser.parse(markdown));
    }

    /** An img element holding the image at the uri inline, or null when it cannot be read. */
    public static String imageHtml(String uri, android.content.ContentResolver resolver) {
        try (java.io.InputStream in = resolver.openInputStream(android.net.Uri.parse(uri))) {
            // A resolver that gives no stream is treated the same as an unreadable image.
            if (in == null) {
                return null;
            }
            // Falls back to image/png when the resolver doesn't know the type.
            String type = resolver.getType(android.net.Uri.parse(uri));
            byte[] bytes = kotlin.io.ByteStreamsKt.readBytes(in);
            // NO_WRAP keeps the base64 on one line, so it stays intact inside the src attribute.
            return "<img src=\"data:" + (type != null ? type : "image/png") + ";base64,"
                    + android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP) + "\" />";
        } catch (Exception e) {
            // Any failure, including a malformed uri or a read error, gives null rather than an
            // exception.
            return null;
        }
    }

    /** img elements for the image parts of a message's content (their data or web urls). */
    public static String imagesHtml(JsonElement content) {
        StringBuilder html = new StringBuilder();
        if (content instanceof kotlinx.serialization.json.JsonArray) {
            for (JsonElement part : (kotlinx.serialization.json.JsonArray) content) {
                JsonElement image = part instanceof JsonObject ? ((JsonObject) part).get("image_url") : null;
                JsonElement url = image instanceof JsonObject ? ((JsonObject) image).get("url") : null;
                if (url instanceof JsonPrimitive) {
                    // htmlEncode escapes quotes and angle brackets, so the url cannot break out of
                    // the src attribute.
                    html.append("<img src=\"").append(android.text.TextUtils.htmlEncode(((JsonPrimitive) url).getContent()))
                            .append("\" style=\"max-width: 100%;\" />");
                }
            }
        }
        return html.toString();
    }

    /** The chat's user and assistant messages as markdown, each under who wrote it; empty messages and placeholders left out. */
    public String toMarkdown() {
        StringBuilder markdown = new StringBuilder();
        for (ChatMessage2 message : messages.getValue()) {
            // Uses ChatAdapter.textOf rather than contentText, so the text shown here follows the
            // chat list's reading of the content.
            String text = ChatAdapter.textOf(message.content).trim();
            if (text.isEmpty() || text.equals("working...")) {
                continue;
            }
            if (message.role.equals("user")) {
                markdown.append("**User:**\n\n");
            } else if (message.role.equals("assistant")) {
                markdown.append("**Assistant:**\n\n");
            } else {
                continue;
            }
            markdown.append(text).append("\n\n");
        }
        // The final trim removes the "\n\n" that the loop leaves after the last message.
        return markdown.toString().trim();
    }

    /** Whether the model takes pictures with a message (the long press's name for supportsImages). */
    public boolean supportsImageInput(String modelId) {
        // Same answer as supportsImages; only the name differs.
        return supportsImages(modelId);
    }

    /** Whether the model takes audio with a message: its transcription capability. */
    public boolean supportsAudioInput(String modelId) {
        // Looks only at the fetched model list's capabilities; stored and built-in models don't
        // count.
        return supportsTranscription(modelId);
    }

    /**
     * Writes the picture to Downloads under the name, as the format says (jpg, webp, else png).
     * Whether it was written.
     */
    public boolean saveBitmap(String fileName, android.graphics.Bitmap bitmap, String mimeType, String format) {
        // Any format other than jpg or webp gives PNG. The quality of 95 matters only for JPEG,
        // because the lossless formats ignore it.
        android.graphics.Bitmap.CompressFormat compressFormat = format.equals("jpg") ? android.graphics.Bitmap.CompressFormat.JPEG
                : format.equals("webp") ? android.graphics.Bitmap.CompressFormat.WEBP_LOSSLESS : android.graphics.Bitmap.CompressFormat.PNG;
        // The bitmap's compress result becomes the writer's answer, so a failed compress removes
        // the entry.
        return saveToDownloads(fileName, mimeType, output -> bitmap.compress(compressFormat, 95, output));
    }

    /** Given once for each file saved into Downloads: the report the chat shows with Open Folder. */
    public final MutableLiveData<StatusMessage> fileSavedEvent = new MutableLiveData<>();

    /** Something that writes a file's content; whether it could. */
    public interface ContentWriter {
        /**
         * Returning false, like throwing IOException, makes saveToDownloads remove the entry it
         * created.
         */
        boolean write(java.io.OutputStream output) throws java.io.IOException;
    }

    /** Writes a file into Downloads through the media store; a failed write leaves no entry behind. Whether it was written. */
    public boolean saveToDownloads(String fileName, String mimeType, ContentWriter writer) {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // The file goes into a subfolder of Downloads, the same folder that exportChatHtml writes
        // into by path.
        values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_DOWNLOADS + "/oxproxion");
        android.content.ContentResolver resolver = getApplication().getContentResolver();
        // insert gives null when the media store refuses the entry; nothing has been created then,
        // so there is nothing to delete.
        android.net.Uri uri = resolver.insert(android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (java.io.OutputStream output = resolver.openOutputStream(uri)) {
            // A null stream or a writer that returns false falls through to the delete below.
            if (output != null && writer.write(output)) {
                return true;
            }
        } catch (java.io.IOException e) {
            // the entry is removed below
        }
        // Removes the entry that insert created, so a failed or partial write leaves no file in
        // Downloads.
        resolver.delete(uri, null, null);
        return false;
    }

    /** The picture attached last, for opening it in full. */
    public String pendingImageUri;

    /** The user's message content: the text alone, or with the parts attached to it first (pendingAttachment). */
    public JsonElement userContent(String text) {
        Object attachment = pendingAttachment;
        // Cleared before use, so the attachment goes with this message only, even when it isn't a
        // list.
        pendingAttachment = null;
        // An empty list or anything that isn't a List gives plain string content.
        if (!(attachment instanceof List) || ((List) attachment).isEmpty()) {
            return JsonElementKt.JsonPrimitive(text);
        }
        List<JsonElement> parts = new ArrayList<>();
        // The text part comes first and the attachments follow in the order they were added.
        parts.add(AttachmentsKt.textPart(text));
        parts.addAll((List<JsonElement>) attachment);
        return new kotlinx.serialization.json.JsonArray(parts);
    }

    /** The touch effect: whether it is on, and set once a touch has started it. */
    public final MutableLiveData<Boolean> touchEffectEnabled = new MutableLiveData<>(false);
    /**
     * Set by a touch and otherwise left alone in this class.
     */
    public final MutableLiveData<Boolean> touchEffectTriggered = new MutableLiveData<>(false);
    /** The image options each image model's endpoints offer, by model id, once fetched. */
    public final java.util.Map<String, ImageGenCapabilities> imageModelCache = new java.util.concurrent.ConcurrentHashMap<>();

    /** A message's markdown as plain text, as the copied chat gives it. */
    public static String formatText(String markdown) {
        // A new parser and renderer are built on each call, so the result depends only on the
        // markdown.
        return org.commonmark.renderer.text.TextContentRenderer.builder().build()
                .render(org.commonmark.parser.Parser.builder().build().parse(markdown)).trim();
    }

    /**
     * Writes the chat as an HTML page (the styled layout ChatHtmlRenderer kind 1 builds) into
     * Downloads/oxproxion and reports it (fileSavedEvent); with no message to show it writes nothing and returns null.
     */
    public String exportChatHtml() {
        // The HTML body is built first, synchronously, through invokeSuspend.
        String body = (String) new ChatHtmlRenderer(this, null, (byte) 1).invokeSuspend(kotlin.Unit.INSTANCE);
        // An empty body or an empty chat writes no file and shows a notice.
        if (body.isEmpty() || messages.getValue().isEmpty()) {
            warn("No chat history to export");
            return null;
        }
        // Writes by file path into the public Downloads folder, not through the media store as
        // saveToDownloads does; mkdirs is harmless when the folder already exists.
        java.io.File folder = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), "oxproxion");
        folder.mkdirs();
        // The file name carries the current time in milliseconds, so exports made one after
        // another don't overwrite each other.
        java.io.File file = new java.io.File(folder, "chat_" + System.currentTimeMillis() + ".html");
        // The title is escaped before it goes into the title element; with no model name it is
        // "Chat".
        String title = chatName.getValue() != null ? chatName.getValue() : "Chat";
        // The writer uses UTF-8, which matches the page's charset declaration.
        try (java.io.Writer out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(file), "UTF-8")) {
            out.write("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\">\n<title>" + android.text.TextUtils.htmlEncode(title)
                    + "</title>\n</head>\n<body>\n" + body + "\n</body>\n</html>\n");
        } catch (java.io.IOException e) {
            warn("HTML export failed");
            return null;
        }
        // Reported only after the file has been written and closed; setValue means the caller must
        // be on the main thread.
        fileSavedEvent.setValue(new StatusMessage("HTML saved to Downloads"));
        return file.getAbsolutePath();
    }

    /** Whether the next request searches the web; the chat switches it off after a reply when the setting asks. */
    public final MutableLiveData<Boolean> webSearchEnabledData = new MutableLiveData<>(prefStore.prefs.getBoolean("web_search_enabled", false));
    /**
     * The same LiveData object as webSearchEnabledData under a second name, so a change through
     * either is seen through both.
     */
    public final MutableLiveData<Boolean> webSearchEnabled = webSearchEnabledData;

    /** Whether a message of the chat carries an image. */
    public boolean chatHasImages() {
        for (ChatMessage2 message : messages.getValue()) {
            if (message.content instanceof kotlinx.serialization.json.JsonArray) {
                for (JsonElement part : (kotlinx.serialization.json.JsonArray) message.content) {
                    // Only parts that carry an image_url key count; text-only arrays don't.
                    if (part instanceof kotlinx.serialization.json.JsonObject && ((kotlinx.serialization.json.JsonObject) part).containsKey("image_url")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Whether the model takes images, as the model lists know it. */
    public boolean supportsImages(String modelId) {
        // Searches the built-in models first, then the stored ones, then the fetched list.
        List<Object> known = new ArrayList<>(getBuiltInModels());
        known.addAll(prefStore.getModels());
        List<? extends ListedModel> listed = modelList.getValue();
        if (listed != null) {
            for (ListedModel model : listed) {
                known.add(model.info);
            }
        }
        // The first match wins, so a stored entry's vision flag overrides the fetched list's. For
        // example, a model stored with vision off reports false even if the fetched list says
        // true.
        for (Object model : known) {
            if (((ModelInfo) model).modelId.equals(modelId)) {
                return ((ModelInfo) model).isVisionCapable;
            }
        }
        return false;
    }

    /** Whether the chat screen starts over with its request settings after a model switch (the reset setting). */
    public boolean shouldRefreshModel() {
        // Reads the stored setting on each call, so a change takes effect without rebuilding this
        // object.
        return prefStore.isResetRequestTypeEnabled();
    }

    /** Whether a transcription request is running. */
    public final MutableLiveData<Boolean> isTranscribing = new MutableLiveData<>(false);
    /** Set once each transcription request has ended, whatever its outcome. */
    public final MutableLiveData<ConsumableEvent<kotlin.Unit>> transcriptionCompleted = new MutableLiveData<>();
    /** The transcription request running, or null. */
    public Job activeRequest;

    /** The keys a LAN transcription may send: the LAN server's key as stored. */
    public List<String> getApiKeys() {
        // Always a single key, the one stored for the LAN server.
        return Collections.singletonList(ModelCatalogKt.lanApiKey(prefStore));
    }

    /** A transcription's text lands in the chat's input, as voice input's does. */
    public void saveTranscription(ChatMessage message, String text) {
        // Replaces the whole input rather than appending to it.
        inputText.setValue(text);
    }

    /** A failed transcription is shown as the status, as voice input shows it. */
    public void reportTranscriptionError(Throwable error, ChatMessage message) {
        // The message is shown through statusMessage, the same value as statusBus.
        statusMessage.setValue(new StatusMessage("Transcription error: " + error.getMessage()));
    }
    /** Text waiting to be handed to the chat screen; ModelListSaver clears it once the screen took it. */
    public final java.util.concurrent.atomic.AtomicReference<String> pendingText = new java.util.concurrent.atomic.AtomicReference<>();

    // The chat screen's observers (ChatUiCallback) read these.

    /** The selected model under the name the chat screen's observers read it by. */
    public final MutableLiveData<String> selectedModel;
    /** Set when a message should go as soon as the model is taken up (an autosend intent); cleared once sent. */
    public final MutableLiveData<Boolean> autoSendPending = new MutableLiveData<>(false);
    /** The auto-send event (a Unit once): the chat screen presses Send (ChatUiCallback kind 5). */
    public final MutableLiveData<StatusMessage> autoSendEvent = new MutableLiveData<>();
    /** Whether the presets replace the system-message button; the stored setting. */
    public final MutableLiveData<Boolean> presetsAllowedData = new MutableLiveData<>(prefStore.isPresetsEnabled());
    /** A prompt to keep as the last one sent; the chat screen stores it and clears it. */
    public final MutableLiveData<String> pendingPrompt = new MutableLiveData<>(null);

    /** The model's name as the chat screen shows it. */
    public String displayName(String modelId) {
        // Delegates to formatModelName, so an id without a stored entry is shown as it is.
        return formatModelName(modelId);
    }

    /** Turns streaming on and stores it. */
    public void enableStreaming() {
        // The key is written before the LiveData changes, so the choice survives even if no
        // observer acts on it.
        prefStore.prefs.edit().putBoolean("extended_top_bar_enabled", true).apply();
        streamingEnabled.setValue(true);
    }

    /** Whether the model takes audio to transcribe, as the model list knows it. */
    public boolean supportsTranscription(String modelId) {
        // Decided only by the fetched list, through hasCapability.
        return hasCapability(modelId, Capability.TRANSCRIPTION);
    }

    /** Whether the model makes images. */
    public boolean isGenerationModel(String modelId) {
        // Delegates to ImageOptionsKt.isImageModel.
        return ImageOptionsKt.isImageModel(this, modelId);
    }

    private boolean hasCapability(String modelId, Capability capability) {
        // With no fetched list yet, every capability is false.
        List<? extends ListedModel> listed = modelList.getValue();
        if (listed != null) {
            for (ListedModel model : listed) {
                // The first fetched entry with the id decides; a later entry with the same id is
                // never checked.
                if (model.info.modelId.equals(modelId)) {
                    return model.capabilities.contains(capability);
                }
            }
        }
        return false;
    }

    /** Whether the waiting autosend may go now: not while a reply is coming, which Send would stop. */
    public boolean isAutoSendEnabled() {
        // Only the streaming flag matters here; whether a message is pending is checked
        // separately, through autoSendPending.
        return !Boolean.TRUE.equals(isStreaming.getValue());
    }

    /** Sends the text waiting for autosend, once: the event comes after the screen has shown it. */
    public void sendAutoMessage() {
        // The pending flag is cleared before the event is posted, so the same text cannot trigger
        // a second send. postValue delivers the event on a later pass of the main loop, after the
        // screen has shown the text.
        autoSendPending.setValue(false);
        autoSendEvent.postValue(new StatusMessage(kotlin.Unit.INSTANCE));
    }

    /** The messages as ListConsumer last passed them on. */
    public final MutableLiveData<List> messageList = new MutableLiveData<>(new ArrayList<>());
    /** Whether the chat list shows its end, and the event a drag that starts there gives (ScrollHandler). */
    public final MutableLiveData<Boolean> isAtBottom = new MutableLiveData<>(true);
    /**
     * False until a drag that starts at the end of the list sets it.
     */
    public final MutableLiveData<Boolean> scrollEvent = new MutableLiveData<>(false);

    /** Applies a change to one message (a MessageAction) to the chat's messages. */
    public void dispatch(ActionSink action) {
        // Same path as applyUpdate: the change is applied to a copy, which then replaces the list.
        applyUpdate(action);
    }

    /** The file tools' names for the stored settings (the granted workspace folder) and the status notices. */
    public final SharedPreferencesHelper workspaceSettings = prefStore;
    /**
     * workspaceSettings, storage and prefStore are one object, and statusBus is statusMessage
     * itself.
     */
    public final SharedPreferencesHelper storage = prefStore;
    public final MutableLiveData<StatusMessage> statusBus = statusMessage;
    /** The name of the file saveFile made last, or null. */
    public volatile String lastSavedFile;

    /** Makes a new file in the workspace folder (a free name like the given one) and writes the text. */
    public void saveFile(String name, String text, String mimeType) throws java.io.IOException {
        // An IOException from saving propagates and leaves lastSavedFile unchanged. Being volatile
        // lets another thread read the latest name.
        lastSavedFile = FileToolsKt.saveToWorkspace(this, name, text, mimeType);
    }

    /** A name in the folder that no file has yet: the given one, else "name (2).ext" and so on. */
    public static String uniqueName(ChatExporter folder, String name) {
        // Delegates to FileToolsKt.uniqueName; for example, "notes.txt" becomes "notes (2).txt"
        // when that name is taken.
        return FileToolsKt.uniqueName(folder, name);
    }

    /** Runs a queued update on the main thread. */
    public void enqueue(ValueUpdate update) {
        // A new main-looper Handler per call; the update runs on a later pass of the main loop,
        // even when this is already called on the main thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(update);
    }
}
