/*
 * Runs the chat screen. onCreate registers the activity-result launchers and fragment-result
 * listeners once. onViewCreated finds the views and builds the ChatAdapter, then calls
 * observeUiState, setUpAttachments and attachActions in that order, because each later step uses
 * fields the earlier ones assign. State lives in the AppContext view model: the screen writes
 * input, settings and actions into it, and its LiveData observers redraw the list, buttons and
 * input. Attachments wait in fields until takeAttachments hands them to a send; voice input
 * records to a cache file that stopSpeechInput passes to transcription; screens opened over the
 * chat return through the back stack and onHiddenChanged.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.github.tellerix.oxproxion.R;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElement;

/** The chat screen: the messages, the input and the buttons around them. */
public final class ChatFragment extends BaseFragment {
    public View homeButton;
    public View backButton;
    public View backcopyButton;
    public View sendButton;
    public TextView modelName;
    public MaterialButton settingsButton;
    /** The model button: a long press corrects the input's text. */
    public MaterialButton menuButton;
    /**
     * Made anew in each onViewCreated; taps on its rows come back through onMessageAction.
     */
    public ChatAdapter chatAdapter;
    /** Asks for the microphone, then starts speech to text once it is granted. */
    public DeferredOperation permissionLauncher;
    /**
     * Non-null only while a recording runs. startSpeechToText will not start a second one, and
     * stopSpeechInput and cancelPendingInput set it back to null.
     */
    public MediaRecorder recorder;
    /**
     * The cache file of the current or last recording. It is set before the recorder starts, so it
     * is never null while recorder is set.
     */
    public File recordingFile;
    public MaterialButton saveChatButton;
    public View historyButton;
    public SharedPreferencesHelper sharedPreferencesHelper;
    public EditText chatEditText;
    public RecyclerView chatRecyclerView;
    /**
     * The same manager set on chatRecyclerView, read back after the adapter is attached.
     */
    public LinearLayoutManager layoutManager;
    /** The file or picture waiting to go with the next message, and the row that shows it. */
    public Uri pendingAttachmentUri;
    public String pendingAttachmentName;
    public View attachmentPreviewContainer;
    /** The buttons that move the list to its start and its end ("Show details"). */
    public View scrollToTopButton;
    public View scrollToBottomButton;
    public MaterialButton pttButton;
    public MaterialButton pdfChatButton;
    public ImageView centerWatermarkIcon;
    public boolean homeMode;
    /**
     * Cleared when the person scrolls (onManualScroll) and by resetState.
     */
    public boolean autoScrollPending;
    public int pttIconSize;
    /** Read aloud: the engine, whether a message is being spoken and which one. */
    public TextToSpeech textToSpeech;
    public boolean ttsActive;
    /**
     * -1 when no message is being read. stopSpeaking restores that row's icon before resetting
     * this.
     */
    public int ttsMessageIndex = -1;

    public ChatFragment() {
        super(R.layout.fragment_chat);
    }

    /** The chat's view model, shared with the activity: its store, extras and factory. */
    private final LazyViewModel viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(AppContext.class),
            new ChatViewModelSource(this, (byte) 0), new ChatViewModelSource(this, (byte) 2), new ChatViewModelSource(this, (byte) 1));

    public AppContext viewModel() {
        // getAppContext, getViewModel, getChatViewModel and getRepository all return this same
        // view model.
        return (AppContext) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launchers are registered here, once per fragment instance, because AndroidX requires
        // registerForActivityResult before the fragment is started; later code only calls start on
        // them.
        permissionLauncher = (DeferredOperation) registerForActivityResult(new ChatFragmentCallbacks(this, (byte) 0), new Builders((byte) 4));
        registerAttachLaunchers();
        // The speech recognizer's text goes into the input (kind 12); the edit screen, opened in
        // the chat's child manager, hands back the edited message (kind 4); a prompt goes into the input.
        speechRecognizerLauncher = (DeferredOperation) registerForActivityResult(new ChatFragmentCallbacks(this, (byte) 12), new Builders((byte) 20));
        // A result listener must sit on the manager the result is set on: the edit screen reports
        // through the child manager, the prompt through the parent manager.
        getChildFragmentManager().setFragmentResultListener("edit_request_key", this, new ChatFragmentCallbacks(this, (byte) 4));
        getParentFragmentManager().setFragmentResultListener("prompt", this, new ChatFragmentCallbacks(this, (byte) 5));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeButton = view.findViewById(R.id.home_button);
        backButton = view.findViewById(R.id.back_button);
        backcopyButton = view.findViewById(R.id.backcopy_button);
        chatEditText = view.findViewById(R.id.chat_input);
        sendButton = view.findViewById(R.id.send_button);
        modelName = view.findViewById(R.id.model_name);
        chatRecyclerView = view.findViewById(R.id.chat_recycler);
        settingsButton = view.findViewById(R.id.settings_button);
        // Made before the markdown observer below, which takes its renderer from
        // pdfGenerator.payload.
        pdfGenerator = new ChatExporter(requireContext());
        // The keyboard's leaving takes the focus from the input (ChatFragmentCallbacks.onApplyWindowInsets).
        ChatFragmentCallbacks insetsListener = new ChatFragmentCallbacks(this, (byte) 0);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            // Only the keyboard appearing is recorded here. The insets go on to the callbacks
            // object either way, and its result is returned.
            if (insets.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime())) {
                setKeyboardVisible(true);
            }
            return insetsListener.onApplyWindowInsets(v, insets);
        });
        settingsButton.setOnClickListener(v -> openSettings());
        settingsButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 1));
        modelName.setOnClickListener(v -> openModels());
        // showImageOptions's result is returned as the long press's result.
        modelName.setOnLongClickListener(v -> ImageOptionsKt.showImageOptions(this));
        view.findViewById(R.id.lan_settings_button).setOnClickListener(v -> openLanSettings());
        ToolsKt.joinToolsButton(this, view.findViewById(R.id.tools_button));
        // toolsButton is read right after joinToolsButton, which must have assigned it.
        toolsButton.setOnLongClickListener(v -> openTools());
        saveChatButton = view.findViewById(R.id.save_chat_button);
        saveChatButton.setOnClickListener(new ChatClickListener(this, (byte) 9));
        resetChatButton = view.findViewById(R.id.reset_chat_button);
        resetChatButton.setOnClickListener(new ChatClickListener(this, (byte) 5));
        resetChatButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 14));
        pdfChatButton = view.findViewById(R.id.pdf_chat_button);
        pdfChatButton.setOnClickListener(new ChatClickListener(this, (byte) 11));
        historyButton = view.findViewById(R.id.history_button);
        historyButton.setOnClickListener(new ChatClickListener(this, (byte) 10));
        historyButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 3));
        systemMessageButton = view.findViewById(R.id.system_messages_button);
        // A new SystemMessagesFragment is made for each tap and shown over the hidden chat.
        systemMessageButton.setOnClickListener(v -> openOverChat(new SystemMessagesFragment()));
        systemMessageButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 7));
        presetsButton = view.findViewById(R.id.presets_button);
        presetsButton.setOnClickListener(v -> openOverChat(new PresetsFragment()));
        sharedPreferencesHelper = new SharedPreferencesHelper(requireContext());
        menuButton = view.findViewById(R.id.menu_button);
        menuButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 2));
        chatRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        chatAdapter = new ChatAdapter();
        chatRecyclerView.setAdapter(chatAdapter);
        chatEditText.setOnFocusChangeListener(new FocusChangeListener(this, (byte) 0));
        layoutManager = (LinearLayoutManager) chatRecyclerView.getLayoutManager();
        sharedPreferencesHelper = new SharedPreferencesHelper(requireContext());
        attachmentPreviewContainer = view.findViewById(R.id.attachment_preview_container);
        // Set before any row is bound, since each row's picture holder keeps the onItemClick it
        // was created with.
        chatAdapter.onItemClick = (position, action) -> onMessageAction((Integer) position, (String) action);
        // A message opened or closed changes the list's length: the scroll buttons follow while shown.
        chatAdapter.expandListener = () -> {
            if (showScrollButtons) {
                // Posted so it runs after the current layout pass, once the toggled row's new
                // height is known.
                chatRecyclerView.post(new ChatScrollTask(this, (byte) 21));
            }
        };
        chatAdapter.speechListener = new ChatActionHandler2(this, (byte) 0);
        // A new engine is made for each view, and onDestroyView shuts it down; its init status is
        // ignored.
        textToSpeech = new TextToSpeech(requireContext(), status -> { });
        textToSpeech.setOnUtteranceProgressListener(new TtsProgressListener(this, (byte) 0));

        AppContext viewModel = viewModel();
        // observeUiState runs before setUpAttachments, attachActions and the send handlers below,
        // and assigns views they use.
        observeUiState(view);
        viewModel.inputText.observe(getViewLifecycleOwner(), text -> {
            // Writing identical text back would move the cursor to the end and fire the text
            // watchers on every keystroke, so only a differing value is set, with the cursor then
            // placed at its end.
            if (!text.contentEquals(chatEditText.getText())) {
                chatEditText.setText(text);
                chatEditText.setSelection(text.length());
            }
        });
        viewModel.isStreaming.observe(getViewLifecycleOwner(), streaming ->
                ((TextView) sendButton).setText(streaming ? R.string.stop : R.string.send));
        viewModel.markdownEnabled.observe(getViewLifecycleOwner(), on ->
                chatAdapter.setMarkdown(on == null || on ? (MarkdownRenderer) pdfGenerator.payload : null));
        sendButton.setOnClickListener(v -> {
            // While a reply streams, the same button stops it instead of sending; the isStreaming
            // observer above switches its label.
            if (Boolean.TRUE.equals(viewModel.isStreaming.getValue())) {
                viewModel.stopStreaming();
                return;
            }
            // The input is trimmed: "  hi  " is sent as "hi". A blank input sends nothing and
            // leaves any attachments waiting.
            String text = chatEditText.getText().toString().trim();
            if (!text.isEmpty()) {
                // Attachments are taken and cleared before the send, so they go with this message
                // only.
                viewModel.pendingAttachment = takeAttachments();
                viewModel.send(ChatHttpKt.withDates(this, text));
                // Cleared through the view model; its inputText observer then empties the
                // EditText.
                viewModel.setInputText("");
            }
        });
        backButton.setOnClickListener(new ChatClickListener(this, (byte) 14));
        backButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 22));
        sendButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 11));
        chatEditText.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 13));
        backcopyButton.setOnClickListener(new ChatClickListener(this, (byte) 13));
        setUpAttachments(view);
        saveChatButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 0));
        backcopyButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 20));
        // Comes after setUpAttachments and observeUiState, which assign pttButton, utilityButton,
        // speechButton, the top buttons, presetsButton2 and scrollToBottomButton that it uses.
        attachActions(view);

        Bundle args = getArguments();
        if (args != null) {
            // Text shared into the app becomes the input.
            String sharedText = args.getString("shared_text");
            if (sharedText != null) {
                viewModel.setInputText(sharedText);
            }
            if (args.getBoolean("start_stt_on_launch", false)) {
                // The flag is removed before the permission is asked, so a recreated view does not
                // start listening again.
                args.remove("start_stt_on_launch");
                permissionLauncher.start("android.permission.RECORD_AUDIO");
            }
        }
    }

    /** The chat's view model under the name the correction code uses. */
    public AppContext getAppContext() {
        return viewModel();
    }

    /** The chat's view model under the name the message actions use. */
    public AppContext getViewModel() {
        return viewModel();
    }

    /**
     * A message row's action on the message at the position: copy its text, edit it where it
     * stands, or, after the person confirms, edit it, delete it with those after it, or ask the
     * model again from it.
     */
    public Unit onMessageAction(int position, String action) {
        // Positions are checked against the view model's list, not the adapter's; an out-of-range
        // one, such as -1 from a picture at row 0, does nothing. Unit is returned to fit the
        // Kotlin function type of onItemClick.
        List<ChatMessage2> messages = viewModel().messages.getValue();
        if (position < 0 || position >= messages.size()) {
            return Unit.INSTANCE;
        }
        // Every action uses the message's shown text from ChatAdapter.textOf, except resend, which
        // passes the message's content JSON.
        String text = ChatAdapter.textOf(messages.get(position).content);
        switch (action) {
            case "copy":
                ((ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Chat Message", text));
                Toast.makeText(requireContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                break;
            case "edit":
                new ChatActionHandler2(this, (byte) 2).invoke(position, text);
                break;
            case "edit_here":
                new ChatActionHandler2(this, (byte) 4).invoke(position, text);
                break;
            case "resend":
                new ChatActionHandler2(this, (byte) 3).invoke(position, messages.get(position).content);
                break;
            case "speak":
                new ChatActionHandler2(this, (byte) 0).invoke(text, position);
                break;
            case "save_audio":
                new ChatActionHandler2(this, (byte) 1).invoke(text, position);
                break;
            case "capture":
                // formats follows the order of the labels shown, so the tapped index picks the
                // extension: which 1 gives "webp".
                String[] formats = {"jpg", "webp", "png"};
                new AlertDialog.Builder(requireContext())
                        .setTitle("Save message as image")
                        .setItems(new String[]{"JPG", "WEBP", "PNG"}, (dialog, which) ->
                                new ItemCaptureFunction(2, this, ChatFragment.class, "captureItem", "captureItem(ILjava/lang/String;)V", 0, (byte) 0).invoke(position, formats[which]))
                        .show();
                break;
            case "pdf":
                // findViewHolderForAdapterPosition gives null for rows not laid out, so a PDF is
                // made only for a message whose row is on screen.
                RecyclerView.ViewHolder row = chatRecyclerView.findViewHolderForAdapterPosition(position);
                if (row instanceof ChatViewHolder) {
                    // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment
                    // is destroyed.
                    Builders.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this), null, null,
                            new ChatActionCoroutine((ChatViewHolder) row, messages.get(position), text, null, (byte) 0), 3);
                }
                break;
            case "save_file":
                // The shown text, not the position, goes to the save callback.
                new ChatUiCallback(this, (byte) 25).accept(text);
                break;
            case "delete":
                new ChatUiCallback(this, (byte) 26).accept(position);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /** Shows the chat's messages as they now are. */
    public void refreshChat() {
        // submit redraws only the rows whose messages changed, plus rows added or removed at the
        // end.
        chatAdapter.submit(viewModel().messages.getValue());
    }

    /** Takes the input's text, as the person or an action left it, into the view model. */
    public void updateInputState() {
        viewModel().setInputText(chatEditText.getText().toString());
    }

    /** Reports a scroll the person made: the list no longer follows new text by itself. */
    public void onManualScroll() {
        autoScrollPending = false;
    }

    /** Ends read-aloud once the engine has finished or failed: no message is being spoken. */
    public void dismissTts() {
        stopSpeaking();
    }

    /** No message is being spoken any more: its row shows the read-aloud icon again. */
    public void stopSpeaking() {
        ttsActive = false;
        // The adapter's flag is cleared too, so rows bound later show read_aloud.
        chatAdapter.highlightActive = false;
        if (ttsMessageIndex != -1) {
            // The row's icon is restored before the index is reset, since the row is found by that
            // index.
            setItemIcon(ttsMessageIndex, R.drawable.read_aloud);
        }
        ttsMessageIndex = -1;
    }

    /** Shows the icon on the read-aloud button of the message's row, when the row is shown. */
    public void setItemIcon(int position, int iconRes) {
        // Only a row currently laid out is changed; any other gets the right icon when bound, from
        // the adapter's highlight fields.
        RecyclerView.ViewHolder holder = chatRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof ChatAdapter.MessageViewHolder) {
            ((ChatAdapter.MessageViewHolder) holder).speakButton.setImageResource(iconRes);
        }
    }

    /** The context of the activity the chat is shown in. */
    public Context getHostContext() {
        return requireContext();
    }

    @Override
    public void onDestroyView() {
        // The engine was made in onViewCreated and is released with the view; a new view makes a
        // new engine.
        textToSpeech.shutdown();
        super.onDestroyView();
    }

    /** Puts the screen back as it opens. */
    public void resetState() {
        autoScrollPending = false;
    }

    /** Refreshes the chat PDF button's state. */
    public void refreshPdfChat() {
    }

    /** Opens the settings screen over the chat, which stays kept; Back returns to it. */
    /** Opens the tools screen over the chat: the workspace folder and the location permission. */
    public boolean openTools() {
        // hide, add and addToBackStack keep the chat's state. Back pops the transaction, which
        // removes the added screen, shows the chat again and calls onHiddenChanged(false). Returns
        // true to consume the long press.
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(R.id.fragment_container, new ToolsFragment())
                .addToBackStack(null)
                .commit();
        return true;
    }

    public void openSettings() {
        // Same back-stack pattern as openTools. Coming back runs onHiddenChanged, which rereads
        // the voice input and chat memory settings.
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(R.id.fragment_container, new SettingsFragment())
                .addToBackStack(null)
                .commit();
    }

    /** Opens the model list over the chat, which stays kept; picking a model or Back returns to it. */
    public void openModels() {
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(R.id.fragment_container, new ModelListFragment())
                .addToBackStack(null)
                .commit();
    }

    /** Opens the LAN server dialog (endpoint, key, model, server kind) over the chat. */
    public void openLanSettings() {
        // Shown as a dialog, so the chat is not hidden and onHiddenChanged is not called when the
        // dialog closes.
        new SettingsDialogFragment().show(getParentFragmentManager(), "lan_settings");
    }

    /** The taps and long presses on the buttons the screen's views and observers lay out. */
    private void attachActions(View view) {
        // The header's buttons press those below (ChatClickListener kinds 0 to 4); the long
        // press on its Tools button is the Tools button's (ChatActionLongClickListener kind 17).
        topStreamButton.setOnClickListener(new ChatClickListener(this, (byte) 1));
        topWebSearchButton.setOnClickListener(new ChatClickListener(this, (byte) 0));
        presetsButton2.setOnClickListener(new ChatClickListener(this, (byte) 2));
        view.findViewById(R.id.top_settings_button).setOnClickListener(new ChatClickListener(this, (byte) 3));
        topToolsButton.setOnClickListener(new ChatClickListener(this, (byte) 4));
        topToolsButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 17));
        // "Quick actions": a long press on the utility button opens the quick settings (kind 18);
        // Speak starts the system's speech recognizer, its long press the mic's recording (kind 9);
        // a long press on the mic throws the recording away (kind 10).
        utilityButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 18));
        // The launcher used here was registered in onCreate, so it exists before any tap.
        speechButton.setOnClickListener(v -> startSpeechRecognizer());
        speechButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 9));
        pttButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 10));
        // Scroll to the last message's start.
        scrollToBottomButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 8));
    }

    /** Starts the system's speech recognizer: what it hears goes into the input, and is sent with auto-send on (ChatFragmentCallbacks kind 12). */
    public void startSpeechRecognizer() {
        // The intent asks the recognizer for free-form speech.
        speechRecognizerLauncher.start(new android.content.Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL, android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM));
    }

    /** Gets the saved chats ready to be listed. */
    public static void prepareForSearch(ChatFragment fragment) {
        fragment.viewModel().refreshSessions();
    }

    /** The viewer's fonts: the name shown, the font (null: the system's) and its place in FONT_KEYS. */
    public static final List<ValueTriple> FONTS = java.util.Arrays.asList(
            new ValueTriple("System default", null, 0), new ValueTriple("Geologica Light", R.font.geologica_light, 1));
    /** The key each font is stored under: its file's name in res/font, which the viewer loads. */
    private static final String[] FONT_KEYS = {"system_default", "geologica_light"};

    public static String fontKeyFor(Integer fontResId) {
        for (ValueTriple font : FONTS) {
            // Objects.equals matches null to null, so a null font id finds "system_default", and
            // an id not in FONTS falls back to it too. Example: R.font.geologica_light has third 1
            // and gives "geologica_light"; FONTS and FONT_KEYS must stay in step.
            if (java.util.Objects.equals(font.second, fontResId)) {
                return FONT_KEYS[(Integer) font.third];
            }
        }
        return FONT_KEYS[0];
    }

    /** Offers the viewer's fonts, each shown in itself; a tap stores it and closes the list. */
    public boolean showFontPicker() {
        RecyclerView fonts = new RecyclerView(requireContext());
        fonts.setBackgroundColor(0xFF202020);
        fonts.setLayoutManager(new LinearLayoutManager(requireContext()));
        FontChooserDialog dialog = new FontChooserDialog(requireContext());
        dialog.setTitle("Viewer font");
        dialog.setView(fonts);
        fonts.setAdapter(new MultiTypeAdapter2(FONTS, this, dialog));
        dialog.show();
        // Returns true so the long press that opened the list is consumed.
        return true;
    }

    /** With the input focused (and the keyboard up), the chat's last message stays in sight. */
    public void setInputFocused(boolean focused) {
        // An empty list is skipped, avoiding a scroll to -1. With 12 rows the list scrolls to row
        // 11.
        if (focused && chatAdapter.getItemCount() > 0) {
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /** Gets the screen ready for a question asked through the assistant: an empty input. */
    public static void prepareForAssist(ChatFragment fragment) {
        // Goes through the view model, whose inputText observer empties the EditText.
        fragment.viewModel().setInputText("");
    }

    /** Takes up the model and system message chosen while the chat was away (the chooser, a screen). */
    @Override
    public void onResume() {
        super.onResume();
        // onResume covers a return from another activity; onHiddenChanged covers a return from a
        // screen over the chat. Both call onPresetApplied.
        viewModel().onPresetApplied();
    }

    /** Starts recording the user's voice for speech to text; the mic shows it until stopSpeechInput. */
    public void startSpeechToText() {
        // A second call while recording does nothing; onMicClicked stops a recording through
        // speechListening instead.
        if (recorder != null) {
            return;
        }
        // The millisecond timestamp in the name keeps each recording's file separate.
        recordingFile = new File(requireContext().getCacheDir(), "voice_input_" + System.currentTimeMillis() + ".opus");
        MediaRecorder mediaRecorder = new MediaRecorder(requireContext());
        // MediaRecorder needs this order: audio source, output format, encoder, output file, then
        // prepare and start; a step out of order throws IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.OGG);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS);
        mediaRecorder.setOutputFile(recordingFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            // recorder and speechListening are set only after start returns. A failure releases
            // the recorder and leaves recorder null, so the next tap starts afresh.
            recorder = mediaRecorder;
            speechListening = true;
            updateMicButton("#ff0002", true);
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
        }
    }

    /**
     * With volume scrolling on, the volume keys page the chat by the list's height: up (24)
     * towards the start, down (25) towards the end. Returns whether the key was used.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        // The preference is read on each key event, so switching it takes effect without reopening
        // the screen.
        SharedPreferences prefs = new SharedPreferencesHelper(requireContext()).prefs;
        if (!prefs.getBoolean("volume_scroll_enabled", false) || chatRecyclerView == null) {
            // Returning false lets the key change the volume as usual.
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            new ChatScrollTask(this, (byte) 17).run();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            new ChatScrollTask(this, (byte) 16).run();
            return true;
        }
        return false;
    }

    /** Writes the chat's PDF files; made when the view is. */
    public ChatExporter pdfGenerator;
    /** The reasoning button (laid out with the observers) and the system message button that the long presses reach. */
    public View reasoningButton;
    public View systemMessageButton;
    public MaterialButton toolsButton;
    /** The taken picture waiting to go with the next message, and its preview. */
    public File attachmentFile;
    public Object attachmentPreview;
    /** Whether the mode the long press switches is on. */
    public boolean modeEnabled;

    /** Closes what lies over the chat: the saved chats search. */
    public void closeOverlays() {
        getChildFragmentManager().popBackStack();
    }

    /** Stops a recording of the user's voice that is running and throws it away, untranscribed. */
    public void cancelPendingInput() {
        // The flags and the grey idle mic are reset first, even when no recording runs.
        speechListening = false;
        speechInputActive = false;
        watermarkSpeechActive = false;
        updateMicButton("#A8A8A8", false);
        if (recorder == null) {
            return;
        }
        try {
            // stop throws RuntimeException when called with no data yet; the recorder is still
            // released and the file deleted.
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded yet
        }
        recorder.release();
        recorder = null;
        // The untranscribed file is deleted, unlike stopSpeechInput, which hands the file to
        // transcription.
        recordingFile.delete();
    }

    public void turnModeOn() {
        modeEnabled = true;
    }

    public void turnModeOff() {
        modeEnabled = false;
    }

    /** Shows the quick settings: the header with the stream, web, tools and reasoning buttons (the settings screen has its own long press). */
    public void showQuickSettings() {
        showTopBar();
    }

    /** The quick action: the mic's, voice input started or ended. */
    public void runQuickAction() {
        onMicClicked();
    }

    /** The other action: stops the running speech to text. */
    public void runAlternateAction() {
        cancelPendingInput();
    }

    /** A chat without messages has nothing to scroll to: the screen stays as it opens. */
    public void handleEmptyChat() {
        resetState();
    }

    /** Takes up the stored system message; its button shows whether one other than the default is chosen. */
    public void updateSystemMessageState() {
        SelectableItem selected = sharedPreferencesHelper.getSelectedSystemMessage();
        viewModel().activeSystemMessage.setValue(selected);
        if (systemMessageButton != null) {
            // The button shows selected only for a non-default message.
            systemMessageButton.setSelected(!selected.isDefault);
        }
    }

    /** The buttons as the screen opens: the home button shown. */
    public void restoreDefaultLayout() {
        homeMode = true;
        homeButton.setVisibility(View.VISIBLE);
    }

    /** Before leaving: reading aloud and recording stop. */
    public void prepareExit() {
        // The engine is stopped first, then stopSpeaking resets the flags and the row icon, then
        // any recording is thrown away.
        textToSpeech.stop();
        stopSpeaking();
        cancelPendingInput();
    }

    // Attachments (files, images, PDF pages, audio) and voice input.

    /** Limits on attached text: per file and for all files together, in UTF-8 bytes. */
    public final long maxFileBytes = 2L * 1024 * 1024;
    /**
     * maxFileBytes is 2 × 1024 × 1024 = 2,097,152 bytes; this one is 5 × 1024 × 1024 = 5,242,880
     * bytes.
     */
    public final long maxTotalBytes = 5L * 1024 * 1024;
    /**
     * Each entry holds a file's name, size and text. takeAttachments turns each into one text part
     * and empties the list.
     */
    public final List<AttachedFile> attachedFiles = new ArrayList<>();
    /** The picture (picked, taken, or a rendered PDF page) and the audio waiting to go. */
    public byte[] pendingImageBytes;
    public String pendingImageMimeType;
    public byte[] pendingAudioBytes;
    public String pendingAudioExtension;
    /** Where the camera writes the photo being taken. */
    public Uri pendingPhotoUri;
    public ImageView previewImageView;
    public TextView attachedFilesText;
    public MaterialButton sendChatButton;
    public DeferredOperation imagePicker;
    public DeferredOperation pdfPicker;
    public DeferredOperation cameraPermissionLauncher;
    public DeferredOperation cameraLauncher;
    public DeferredOperation fileAttachLauncher;
    public DeferredOperation audioPicker;
    /** The system's speech recognizer, whose text goes into the input (ChatFragmentCallbacks kind 12). */
    public DeferredOperation speechRecognizerLauncher;
    public boolean keyboardVisible;
    /** Whether the microphone records now, and whether the mic or the watermark started it. */
    public boolean speechListening;
    public boolean speechInputActive;
    public boolean watermarkSpeechActive;
    /** The header menu (TouchHandler kind 0) and the touch effect (kind 1) state. */
    public View headerContainer;
    public boolean headerMenuDismissed;
    public boolean touchEffectShown;

    /** Registers the pickers and the camera; their results come to ChatFragmentCallbacks. */
    private void registerAttachLaunchers() {
        // Each launcher's result goes to ChatFragmentCallbacks of its own kind: the camera's to
        // kind 7, the picture picker's to 10, the PDF picker's to 13, audio to 9 and files to 14.
        cameraPermissionLauncher = (DeferredOperation) registerForActivityResult(new ChatFragmentCallbacks(this, (byte) 2), new Builders((byte) 4));
        cameraLauncher = (DeferredOperation) registerForActivityResult(new ChatFragmentCallbacks(this, (byte) 7), new Builders((byte) 20));
        imagePicker = (DeferredOperation) registerForActivityResult(new ChatFragmentCallbacks(this, (byte) 10), new Builders((byte) 20));
        pdfPicker = (DeferredOperation) registerForActivityResult(new ChatFragmentCallbacks(this, (byte) 13), new Builders((byte) 21));
        audioPicker = (DeferredOperation) registerForActivityResult(new ChatFragmentCallbacks(this, (byte) 9), new Builders((byte) 21));
        fileAttachLauncher = (DeferredOperation) registerForActivityResult(new ChatFragmentCallbacks(this, (byte) 14), new Builders((byte) 22));
    }

    /** Joins the attach button, the preview, paste, the mic and the watermark to the screen. */
    private void setUpAttachments(View view) {
        previewImageView = view.findViewById(R.id.preview_image);
        attachedFilesText = view.findViewById(R.id.attached_files_text);
        sendChatButton = (MaterialButton) sendButton;
        pttButton = view.findViewById(R.id.ptt_button);
        centerWatermarkIcon = view.findViewById(R.id.center_watermark_icon);
        view.findViewById(R.id.attach_button).setOnClickListener(v -> showAttachChoice());
        view.findViewById(R.id.attach_button).setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 16));
        view.findViewById(R.id.clear_attachments_button).setOnClickListener(v -> takeAttachments());
        // Only text and images are accepted from paste or drop.
        chatEditText.setOnReceiveContentListener(new String[]{"text/*", "image/*"}, new ChatPasteListener(this));
        centerWatermarkIcon.setOnTouchListener(new TouchHandler(this, (byte) 3));
        // Recordings left in the cache by earlier runs are deleted as the view is made. listFiles
        // returns null when the directory cannot be read, hence the check.
        File[] staleRecordings = requireContext().getCacheDir().listFiles(new RecordingOrImageFilter((byte) 0));
        if (staleRecordings != null) {
            for (File recording : staleRecordings) {
                recording.delete();
            }
        }
        // Runs after pttButton is assigned above, since it shows, hides and wires that button.
        refreshVoiceInput();
        AppContext viewModel = viewModel();
        // The messages (kind 3): the list, the watermark, the chat's buttons and the scroll that follows a reply.
        buttonsRow2 = view.findViewById(R.id.buttons_row2);
        // Registered after buttonsRow2 is found, since the messages observer reaches that view.
        viewModel.messages.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 3), (byte) 3));
        // The view model's notices show as toasts (kind 6).
        viewModel.statusMessage.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 6), (byte) 6));
    }

    /** The mic shows only while voice input is usable, as the settings screen tells; push to talk holds it. */
    public void refreshVoiceInput() {
        SharedPreferences prefs = sharedPreferencesHelper.prefs;
        String provider = prefs.getString("voice_input_provider", "lan");
        // Voice input is on for provider "cloud", or for "lan" with a non-blank model. For
        // example, "lan" with "" or "  " hides the mic, and any other provider hides it too; the
        // defaults are "lan" and "".
        boolean enabled = "cloud".equals(provider)
                || ("lan".equals(provider) && !StringsKt.isBlank(prefs.getString("voice_input_model", "")));
        pttButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            // Its icon is sized once it is laid out.
            pttButton.post(new ChatScrollTask(this, (byte) 19));
        }
        // Each branch clears the other kind of listener, so switching the setting never leaves tap
        // and touch handling active together.
        if (prefs.getBoolean("push_to_talk_enabled", false)) {
            pttButton.setOnClickListener(null);
            pttButton.setOnTouchListener(new TouchHandler(this, (byte) 2));
        } else {
            pttButton.setOnTouchListener(null);
            pttButton.setOnClickListener(v -> onMicClicked());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the chat is shown again and its view exists; voice-input settings are
        // reread because a screen over the chat may have changed them.
        if (!hidden && pttButton != null) {
            refreshVoiceInput();
            // The chat memory the settings screen may have changed.
            new TaskDispatcher(this, (byte) 15).invoke(sharedPreferencesHelper.prefs.getInt("chat_memory_count", Integer.MAX_VALUE));
        }
        // Shown again after a screen over it: takes up the model and system message chosen there.
        if (!hidden) {
            viewModel().onPresetApplied();
        }
    }

    /** A tap on the mic: recording stops and is transcribed, or it starts (asking for the microphone first). */
    public void onMicClicked() {
        // A tap while recording stops and transcribes. Otherwise the microphone permission is
        // asked for first when not granted (0 is PERMISSION_GRANTED), and permissionLauncher's
        // result starts recording once it is given.
        if (speechListening) {
            updateMicButton("#A8A8A8", false);
            stopSpeechInput();
        } else if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO") != 0) {
            permissionLauncher.start("android.permission.RECORD_AUDIO");
        } else {
            startVoiceInput();
        }
    }

    /** Starts recording once the microphone may be used. */
    public void startVoiceInput() {
        startSpeechInput();
        speechInputActive = true;
    }

    public void startSpeechInput() {
        startSpeechToText();
    }

    /** Ends the recording and sends it to be transcribed; the text it gives goes into the input. */
    public void stopSpeechInput() {
        // The same reset as cancelPendingInput, but the recording is kept for transcription.
        speechListening = false;
        speechInputActive = false;
        watermarkSpeechActive = false;
        updateMicButton("#A8A8A8", false);
        // recorder is taken and set to null first, so a repeated stop finds null and returns
        // early.
        MediaRecorder mediaRecorder = recorder;
        recorder = null;
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException tooShort) {
            // nothing was recorded; the empty file is refused by the transcription
        }
        mediaRecorder.release();
        // Runs in the lifecycle scope, handing the file to VoiceTranscription.
        Builders.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new VoiceTranscription(this, recordingFile), 3);
    }

    /** The mic's colour and label while recording (red) and idle (grey). */
    public void updateMicButton(String color, boolean recording) {
        if (pttButton != null) {
            pttButton.setTextColor(android.graphics.Color.parseColor(color));
            pttButton.setText(recording ? R.string.stop_recording : R.string.voice_input);
        }
    }

    /** The text that transcription gave: added to what the input holds. */
    public void insertTranscription(String text) {
        String current = chatEditText.getText().toString();
        // Example: input "Hello" plus "world" becomes "Hello world"; a blank input such as "  " is
        // replaced by "world". It goes through the view model, whose observer writes the EditText.
        viewModel().setInputText(current.trim().isEmpty() ? text : current + " " + text);
    }

    /** Offers the kinds of attachment: photo, picture, PDF page, text files, audio. */
    public void showAttachChoice() {
        // The model is read once; the dialog and its handler keep this value even if the model
        // changes while the dialog is open.
        String model = viewModel().activeChatModel.getValue();
        // A model without image input is offered no photo, picture or PDF page (as ChatUiCallback kind 0 drops them).
        int skipped = getRepository().supportsImages(model) ? 0 : 3;
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.attach)
                .setItems(java.util.Arrays.copyOfRange(new CharSequence[]{"Take photo", "Choose image", "Choose PDF page", "Text or code files", "Audio file"}, skipped, 5), (dialog, shown) -> {
                    // The shown index is mapped back to the full list. With skipped 3, tapping the
                    // first item shown ("Text or code files") gives which 3 and opens the file
                    // picker.
                    int which = shown + skipped;
                    if (which < 3) {
                        // Camera, picture and PDF page: the chooser handler (DialogClickHandler kind 1).
                        new DialogClickHandler(this, model, (byte) 1).onClick(dialog, which);
                    } else if (which == 3) {
                        fileAttachLauncher.start("*/*");
                    } else {
                        audioPicker.start(new String[]{"audio/*", "application/ogg"});
                    }
                })
                .show();
    }

    /** Opens the camera on a new gallery entry, which the photo is written to. */
    public void launchCamera() {
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "photo_" + System.currentTimeMillis() + ".jpg");
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The gallery entry is made first so the camera writes into it. Its uri stays in
        // pendingPhotoUri for the camera's result and goes out under "output", MediaStore's
        // extra-output key.
        pendingPhotoUri = requireContext().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        cameraLauncher.start(new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra("output", pendingPhotoUri));
    }

    /** Shows the attached files under the input, or hides the row when nothing is attached. */
    public void refreshAttachments() {
        StringBuilder names = new StringBuilder();
        for (AttachedFile file : attachedFiles) {
            // One line per file, such as "Attached: notes.txt (120 bytes)", with no newline before
            // the first.
            names.append(names.length() == 0 ? "" : "\n").append("Attached: ").append(file.fileName).append(" (").append(file.size).append(" bytes)");
        }
        attachedFilesText.setText(names);
        attachedFilesText.setVisibility(attachedFiles.isEmpty() ? View.GONE : View.VISIBLE);
        // Audio counts here as well: with an image or audio waiting, the preview row shows; with
        // neither, the preview image is cleared.
        boolean picture = pendingImageBytes != null || pendingAudioBytes != null;
        if (!picture) {
            previewImageView.setImageDrawable(null);
        }
        // The row shows when anything waits, files included; otherwise it is gone.
        attachmentPreviewContainer.setVisibility(picture || !attachedFiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void setKeyboardVisible(boolean visible) {
        keyboardVisible = visible;
    }

    /** Closes the header menu. */
    public void hideHeaderMenu() {
        if (headerContainer != null) {
            // Null until observeUiState assigns it.
            headerContainer.setVisibility(View.GONE);
        }
    }

    /** The chat's view model under the name the touch handlers use. */
    public AppContext getChatViewModel() {
        return viewModel();
    }

    /**
     * Takes what waits to go with the next message as the parts a request carries (each file's
     * text, the picture, the audio) and clears it from the screen; null when nothing waits.
     */
    public List<JsonElement> takeAttachments() {
        List<JsonElement> parts = new ArrayList<>();
        for (AttachedFile file : attachedFiles) {
            // Each file becomes one text part: "File: " and its name, a newline, an opening ```
            // fence line, its content, then a closing ```.
            parts.add(AttachmentsKt.textPart("File: " + file.fileName + "\n```\n" + file.content + "```"));
        }
        if (pendingImageBytes != null) {
            // Parts go in a fixed order: files, then the image, then the audio.
            parts.add(AttachmentsKt.imagePart(pendingImageMimeType, pendingImageBytes));
        }
        if (pendingAudioBytes != null) {
            parts.add(AttachmentsKt.audioPart(pendingAudioExtension, pendingAudioBytes));
        }
        // Everything waiting is cleared and the row redrawn, so a second call returns null; the
        // clear button uses this to drop all attachments.
        attachedFiles.clear();
        pendingImageBytes = null;
        pendingImageMimeType = null;
        pendingAudioBytes = null;
        pendingAudioExtension = null;
        pendingAttachmentUri = null;
        pendingAttachmentName = null;
        refreshAttachments();
        // Gives null rather than an empty list when nothing was waiting.
        return parts.isEmpty() ? null : parts;
    }

    /** The number of messages the chat sends (its memory) and the button that shows it (TaskDispatcher kind 15). */
    public int chatMemory = Integer.MAX_VALUE;
    public android.widget.TextView chatMemoryButton;

    public static String chatMemoryLabel(int size) {
        return ClickHandler2.chatMemoryLabel(size);
    }

    /** Opens a screen over the chat (system messages, presets), which stays kept; Back returns to it. */
    public void openOverChat(androidx.fragment.app.Fragment screen) {
        // Same back-stack pattern as openTools; Back removes the screen and shows the chat again.
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(R.id.fragment_container, screen)
                .addToBackStack(null)
                .commit();
    }

    /** The bars' buttons that ChatClickListener's kinds 0 to 2 press, and the font size controls kind 8 hides. */
    public MaterialButton webSearchButton;
    public MaterialButton streamButton;
    public MaterialButton presetsButton;
    public View fontSizeControlsContainer;
    /** Starts a new chat (ChatClickListener kind 5). */
    public MaterialButton resetChatButton;
    /** The mime type of the attachment waiting to be sent, or null. */
    public String attachmentMimeType;
    /** The send button's icon while no reply is streaming. */
    public android.graphics.drawable.Drawable sendIcon;
    /** The forms the {hdt}, {date}, {time} and {datetime} placeholders of a message take. */
    public java.text.DateFormat humanFmt = new java.text.SimpleDateFormat("EEEE, MMMM d, yyyy, h:mm a", java.util.Locale.getDefault());
    public java.text.DateFormat dateFmt = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
    public java.text.DateFormat timeFmt = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
    public java.text.DateFormat datetimeFmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault());

    // The chat screen's observers (ChatUiCallback, one kind each) and the views they reach.

    public TextView modelNameTextView;
    /** The attach button: its icon says what the model takes (images, audio) and it is off when it takes neither. */
    public MaterialButton plusButton;
    /** Shown for models that make images; opens the image options. */
    public View genButton;
    public View utilityButton;
    public View clearButton;
    public View speechButton;
    public View presetsButton2;
    public View buttonsRow2;
    public View topStreamButton;
    public View topWebSearchButton;
    public View topToolsButton;
    public View topReasoningButton;
    public View convoButton;
    public View progressBar;
    /** The length of the reply last scrolled to, and whether the person's scrolling holds the list still. */
    public int lastStreamedLength;
    public boolean suppressAutoScroll;
    public boolean showScrollButtons;
    public boolean autoBackPending;
    public Boolean webSearchEnabled = false;
    public Boolean isLoading = false;
    public boolean presetsEnabled;

    /** The chat's view model under the name the observers use. */
    public AppContext getRepository() {
        return viewModel();
    }

    /** Registers the chat screen's observers (ChatUiCallback, one kind each), the views they reach and those views' buttons, and the list's scroll handler. */
    public void observeUiState(View view) {
        // modelNameTextView refers to the same view as modelName.
        modelNameTextView = modelName;
        // The plus button (pictures and audio) follows what the model takes; Attach (files of every kind) stays.
        plusButton = view.findViewById(R.id.plus_button);
        plusButton.setOnClickListener(v -> showAttachChoice());
        plusButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 15));
        genButton = view.findViewById(R.id.gen_button);
        genButton.setOnClickListener(v -> ImageOptionsKt.showImageOptions(this));
        getRepository().selectedModel.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 0), (byte) 0));
        getRepository().autoSendEvent.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 5), (byte) 5));
        // While a reply is being received the progress bar shows (kind 19).
        progressBar = view.findViewById(R.id.progress_bar);
        // isStreaming has three observers: the send button label in onViewCreated, the progress
        // bar here, and the reply-end handling below. LiveData calls each one on every change.
        getRepository().isStreaming.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 19), (byte) 19));
        // When a reply ends: the list scrolls to it, the model name flashes, and a one-time web search turns off (ChatTask kind 3).
        getRepository().isStreaming.observe(getViewLifecycleOwner(), new ValueObserver(new ChatTask(this, view, (byte) 3), (byte) 3));
        // The View button shows the chat as markdown in the viewer (ChatUiCallback kind 27).
        view.findViewById(R.id.view_markdown_button).setOnClickListener(v -> new ChatUiCallback(this, (byte) 27).accept(getRepository().toMarkdown()));
        // Its long press chooses the font the viewer shows the chat in (MultiTypeAdapter2 kind 0).
        view.findViewById(R.id.view_markdown_button).setOnLongClickListener(v -> showFontPicker());
        // The HTML button writes the chat as a web page into Downloads/oxproxion.
        view.findViewById(R.id.html_chat_button).setOnClickListener(v -> getRepository().exportChatHtml());
        // The Copy button copies the chat as text (ChatClickListener kind 12).
        view.findViewById(R.id.copy_chat_button).setOnClickListener(new ChatClickListener(this, (byte) 12));
        // The header with the top buttons: the menu button opens and closes it (kind 10), a touch on the list outside it closes it.
        headerContainer = view.findViewById(R.id.header_container);
        topStreamButton = view.findViewById(R.id.top_stream_button);
        topWebSearchButton = view.findViewById(R.id.top_web_search_button);
        topToolsButton = view.findViewById(R.id.top_tools_button);
        topReasoningButton = view.findViewById(R.id.top_reasoning_button);
        // Passes true when the header is not visible, so a tap opens a closed header and closes an
        // open one.
        menuButton.setOnClickListener(v -> new ChatUiCallback(this, (byte) 10).accept(headerContainer.getVisibility() != View.VISIBLE));
        chatRecyclerView.setOnTouchListener(new TouchHandler(this, (byte) 0));
        // The stream button turns streaming on and off as the settings' switch does; the stream buttons show it (kind 7).
        streamButton = view.findViewById(R.id.stream_button);
        streamButton.setOnClickListener(v -> new SettingToggleListener(viewModel, (byte) 1).onCheckedChanged(null, false));
        getRepository().streamingEnabled.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 7), (byte) 7));
        // The reasoning buttons turn reasoning on and off for the next request (kind 14 shows it); a long press opens the inference settings while it is on.
        reasoningButton = view.findViewById(R.id.reasoning_button);
        // A null isReasoningEnabled counts as off, so the first tap turns reasoning on. Both
        // reasoning buttons share this listener.
        View.OnClickListener toggleReasoning = v -> getRepository().isReasoningEnabled.setValue(!Boolean.TRUE.equals(getRepository().isReasoningEnabled.getValue()));
        reasoningButton.setOnClickListener(toggleReasoning);
        topReasoningButton.setOnClickListener(toggleReasoning);
        reasoningButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 5));
        topReasoningButton.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 19));
        getRepository().isReasoningEnabled.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 14), (byte) 14));
        // The presets button of the header stands in for the one below while presets are allowed (kind 2).
        presetsButton2 = view.findViewById(R.id.presets_button2);
        getRepository().presetsAllowedData.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 2), (byte) 2));
        // "Quick actions" shows the utility button, with Clear or Speak (kind 1).
        utilityButton = view.findViewById(R.id.utility_button);
        clearButton = view.findViewById(R.id.clear_input_button);
        clearButton.setOnClickListener(v -> getRepository().setInputText(""));
        speechButton = view.findViewById(R.id.speech_button);
        getRepository().quickActions.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 1), (byte) 1));
        // Typing or clearing the input shows Clear or Speak again (kind 1, with the current setting).
        chatEditText.addTextChangedListener(new TextChangeListener(new ActionSink() {
            @Override
            public Object invoke(Object text) {
                // Quick actions are re-evaluated on every text change; a null setting counts as
                // off.
                return new ChatUiCallback(ChatFragment.this, (byte) 1).accept(Boolean.TRUE.equals(getRepository().quickActions.getValue()));
            }
        }, (byte) 4));
        // The conversation button turns conversation mode on and off and shows it.
        convoButton = view.findViewById(R.id.convo_button);
        convoButton.setOnClickListener(v -> {
            // The stored value is flipped, then the button reads it back through
            // updateConversationState.
            sharedPreferencesHelper.prefs.edit().putBoolean("conversation_enabled", !sharedPreferencesHelper.isConversationEnabled()).apply();
            updateConversationState();
        });
        updateConversationState();
        // An applied preset may change the conversation setting: the button follows it (kind 23).
        getRepository().presetAppliedEvent.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 23), (byte) 23));
        // A file saved into Downloads is reported with Open Folder (kind 22).
        getRepository().fileSavedEvent.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 22), (byte) 22));
        // The chat memory button: how many of the latest messages a request carries, stored as the settings' chat memory.
        chatMemoryButton = view.findViewById(R.id.memory_button);
        chatMemoryButton.setOnClickListener(v -> {
            MessageLimitDialog dialog = new MessageLimitDialog();
            // The chosen limit is stored first and then shown on the memory button.
            dialog.handler = limit -> {
                sharedPreferencesHelper.setMessageLimit(limit);
                new TaskDispatcher(this, (byte) 15).invoke(limit);
            };
            dialog.show(getChildFragmentManager(), "chat_memory");
        });
        // The memory button starts at the stored count, or at Integer.MAX_VALUE when none is
        // stored.
        new TaskDispatcher(this, (byte) 15).invoke(sharedPreferencesHelper.prefs.getInt("chat_memory_count", Integer.MAX_VALUE));
        // The text size controls (ChatClickListener kinds 6, 7 and 8), shown from the header; the list starts at the stored size.
        fontSizeControlsContainer = view.findViewById(R.id.font_size_controls_container);
        // A tap shows the size controls; ChatClickListener kind 8 hides them.
        view.findViewById(R.id.font_size_button).setOnClickListener(v -> fontSizeControlsContainer.setVisibility(View.VISIBLE));
        view.findViewById(R.id.font_bigger_button).setOnClickListener(new ChatClickListener(this, (byte) 6));
        view.findViewById(R.id.font_smaller_button).setOnClickListener(new ChatClickListener(this, (byte) 7));
        view.findViewById(R.id.font_size_close_button).setOnClickListener(new ChatClickListener(this, (byte) 8));
        // The stored size is clamped to 50–200 percent. For example, 250 becomes 200 (28sp text)
        // and 30 becomes 50 (7sp).
        chatAdapter.fontSize = kotlin.ranges.RangesKt.coerceIn(sharedPreferencesHelper.prefs.getInt("font_sizec", 100), 50, 200);
        // The web search button turns the web plugin on and off; it shows selected while on (kind 8); a long press picks the most results.
        webSearchButton = view.findViewById(R.id.web_search_button);
        webSearchButton.setOnClickListener(v -> {
            // Null counts as off. The new value goes to webSearchEnabledData and into storage,
            // while the button reads webSearchEnabled.
            boolean on = !Boolean.TRUE.equals(getRepository().webSearchEnabled.getValue());
            getRepository().webSearchEnabledData.setValue(on);
            sharedPreferencesHelper.setWebSearchEnabled(on);
        });
        webSearchButton.setOnLongClickListener(v -> { WebSearchLimitKt.showWebSearchLimit(this); return true; });
        // webSearchEnabled has two observers, kinds 8 and 18, and both run on every change.
        getRepository().webSearchEnabled.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 8), (byte) 8));
        getRepository().webSearchEnabled.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 18), (byte) 18));
        chatRecyclerView.addOnScrollListener(new ScrollHandler(this, (byte) 0));
        // "Show details": the scroll buttons show while the list can move their way (kind 11); they move it to its start or end.
        scrollToTopButton = view.findViewById(R.id.scroll_to_top_button);
        scrollToTopButton.setOnClickListener(v -> new ChatScrollTask(this, (byte) 12).run());
        scrollToBottomButton = view.findViewById(R.id.scroll_to_bottom_button);
        scrollToBottomButton.setOnClickListener(v -> new ChatScrollTask(this, (byte) 8).run());
        getRepository().showDetails.observe(getViewLifecycleOwner(), new ValueObserver(new ChatUiCallback(this, (byte) 11), (byte) 11));
        // A drag the person starts stops the list following a streamed reply.
        getRepository().scrollEvent.observe(getViewLifecycleOwner(), dragged -> {
            // Afterwards the event is set back to false, so its latest value, which LiveData hands
            // to every new observation, does not replay the same drag. scrollRequested is cleared
            // so a later drag is reported anew.
            if (Boolean.TRUE.equals(dragged)) {
                onManualScroll();
                scrollRequested = false;
                getRepository().scrollEvent.setValue(false);
            }
        });
    }

    public void setPresetsEnabled(Boolean enabled) {
        presetsEnabled = enabled;
    }

    /** Brings the screen's state up to date after the model or a setting changed. */
    public void refreshUi() {
        // The system message state is taken up first, then the reasoning buttons are refreshed for
        // the current model.
        updateSystemMessageState();
        updateReasoningState();
    }

    public void showTopBar() {
        // Null until observeUiState assigns it.
        if (headerContainer != null) {
            headerContainer.setVisibility(View.VISIBLE);
        }
    }

    public void hideTopBar() {
        hideHeaderMenu();
    }

    /** The reasoning buttons show selected while the model reasons and reasoning is on. */
    public void updateReasoningState() {
        if (reasoningButton != null) {
            AppContext viewModel = viewModel();
            // Selected only when reasoning is on (null counts as off) and the active model
            // reasons; the header button copies the result.
            reasoningButton.setSelected(Boolean.TRUE.equals(viewModel.isReasoningEnabled.getValue()) && viewModel.isReasoningModel(viewModel.activeChatModel.getValue()));
            topReasoningButton.setSelected(reasoningButton.isSelected());
        }
    }

    /** The conversation button shows the stored setting. */
    public void updateConversationState() {
        if (convoButton != null) {
            // Reads the stored setting each time, so the button matches it after a toggle or an
            // applied preset.
            convoButton.setSelected(sharedPreferencesHelper.isConversationEnabled());
        }
    }

    /** Set once a drag from the list's end has been reported (ScrollHandler). */
    public boolean scrollRequested;

    /** Shows the chat's last message. */
    public void scrollToBottom() {
        // An empty list has no last row, so nothing scrolls.
        if (chatAdapter.getItemCount() > 0) {
            chatRecyclerView.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }
}
