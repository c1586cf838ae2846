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

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.github.tellerix.oxproxion.R;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/** The chat screen: the messages, the input and the buttons around them. */
public final class ChatFragment extends BaseFragment {
    public View homeButton;
    public View backButton;
    public View backcopyButton;
    public EditText chatInput;
    public View sendButton;
    public TextView modelName;
    public View settingsButton;
    /** The model button: a long press corrects the input's text. */
    public MaterialButton menuButton;
    public RecyclerView chatRecycler;
    public ChatAdapter chatAdapter;
    /** Asks for the microphone, then starts speech to text once it is granted. */
    public DeferredOperation permissionLauncher;
    public MediaRecorder recorder;
    public File recordingFile;
    public View saveChatButton;
    public View historyButton;
    public SharedPreferencesHelper sharedPreferencesHelper;
    /** The input under the name the correction code uses: the same view as chatInput. */
    public EditText chatEditText;
    /** The message list under the name the first-commit code uses: the same view as chatRecycler. */
    public RecyclerView chatRecyclerView;
    public LinearLayoutManager layoutManager;
    /** The file or picture waiting to go with the next message, and the row that shows it. */
    public Uri pendingAttachmentUri;
    public String pendingAttachmentName;
    public View attachmentPreviewContainer;
    /** Views of other parts of the chat screen that ChatScrollTask reaches; not laid out here. */
    public View scrollToTopButton;
    public View scrollToBottomButton;
    public MaterialButton pttButton;
    public MaterialButton pdfChatButton;
    public ImageView centerWatermarkIcon;
    public boolean homeMode;
    public boolean autoScrollPending;
    public int pttIconSize;
    /** Read aloud: the engine, whether a message is being spoken and which one. */
    public TextToSpeech textToSpeech;
    public boolean ttsActive;
    public int ttsMessageIndex = -1;

    public ChatFragment() {
        super(R.layout.fragment_chat);
    }

    /** The chat's view model, shared with the activity: its store, extras and factory. */
    private final LazyViewModel viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(AppContext.class),
            new ValueProvider(this, (byte) 0), new ValueProvider(this, (byte) 2), new ValueProvider(this, (byte) 1));

    public AppContext viewModel() {
        return (AppContext) viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionLauncher = (DeferredOperation) registerForActivityResult(
                result -> {
                    if (Boolean.TRUE.equals(result)) {
                        startSpeechToText();
                    }
                },
                new Builders((byte) 4));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        homeButton = view.findViewById(R.id.home_button);
        backButton = view.findViewById(R.id.back_button);
        backcopyButton = view.findViewById(R.id.backcopy_button);
        chatInput = view.findViewById(R.id.chat_input);
        sendButton = view.findViewById(R.id.send_button);
        modelName = view.findViewById(R.id.model_name);
        chatRecycler = view.findViewById(R.id.chat_recycler);
        settingsButton = view.findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(v -> openSettings());
        modelName.setOnClickListener(v -> openModels());
        view.findViewById(R.id.lan_settings_button).setOnClickListener(v -> openLanSettings());
        saveChatButton = view.findViewById(R.id.save_chat_button);
        saveChatButton.setOnClickListener(v -> showSaveChatDialog());
        historyButton = view.findViewById(R.id.history_button);
        historyButton.setOnClickListener(v -> openSavedChats());
        sharedPreferencesHelper = new SharedPreferencesHelper(requireContext());
        menuButton = view.findViewById(R.id.menu_button);
        menuButton.setOnLongClickListener(v -> CorrectionKt.correctInput(this));
        chatRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        chatAdapter = new ChatAdapter();
        chatRecycler.setAdapter(chatAdapter);
        chatInput.setOnFocusChangeListener(new FocusChangeListener(this, (byte) 0));
        chatEditText = chatInput;
        chatRecyclerView = chatRecycler;
        layoutManager = (LinearLayoutManager) chatRecycler.getLayoutManager();
        sharedPreferencesHelper = new SharedPreferencesHelper(requireContext());
        attachmentPreviewContainer = view.findViewById(R.id.attachment_preview_container);
        chatAdapter.onItemClick = (position, action) -> onMessageAction((Integer) position, (String) action);
        chatAdapter.expandListener = () -> { };
        textToSpeech = new TextToSpeech(requireContext(), status -> { });
        textToSpeech.setOnUtteranceProgressListener(new TtsProgressListener(this, (byte) 0));

        AppContext viewModel = viewModel();
        viewModel.activeChatModel.observe(getViewLifecycleOwner(), modelName::setText);
        viewModel.inputText.observe(getViewLifecycleOwner(), text -> {
            if (!text.contentEquals(chatInput.getText())) {
                chatInput.setText(text);
                chatInput.setSelection(text.length());
            }
        });
        viewModel.messages.observe(getViewLifecycleOwner(), messages -> {
            chatAdapter.submit(messages);
            if (!messages.isEmpty()) {
                chatRecycler.scrollToPosition(messages.size() - 1);
            }
        });
        viewModel.isStreaming.observe(getViewLifecycleOwner(), streaming ->
                ((TextView) sendButton).setText(streaming ? R.string.stop : R.string.send));
        sendButton.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(viewModel.isStreaming.getValue())) {
                viewModel.stopStreaming();
                return;
            }
            String text = chatInput.getText().toString().trim();
            if (!text.isEmpty()) {
                viewModel.sendMessage(text);
                viewModel.setInputText("");
            }
        });
        backButton.setOnClickListener(v -> requireActivity().moveTaskToBack(true));
        backcopyButton.setOnClickListener(v -> requireActivity().moveTaskToBack(true));

        Bundle args = getArguments();
        if (args != null) {
            String sharedText = args.getString("shared_text");
            if (sharedText != null) {
                viewModel.setInputText(sharedText);
            }
            if (args.getBoolean("start_stt_on_launch", false)) {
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
     * A message row's action on the message at the position: copy its text, or, after the person
     * confirms, edit it, delete it with those after it, or ask the model again from it.
     */
    public Unit onMessageAction(int position, String action) {
        List<ChatMessage2> messages = viewModel().messages.getValue();
        if (position < 0 || position >= messages.size()) {
            return Unit.INSTANCE;
        }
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
            case "resend":
                new ChatActionHandler2(this, (byte) 3).invoke(position, messages.get(position).content);
                break;
            case "speak":
                new ChatActionHandler2(this, (byte) 0).invoke(text, position);
                break;
            case "save_audio":
                new ChatActionHandler2(this, (byte) 1).invoke(text, position);
                break;
            case "delete":
                new AlertDialog.Builder(requireContext())
                        .setTitle("Delete from here?")
                        .setMessage("This will remove this message and all following messages from the chat.")
                        .setNegativeButton("Cancel", null)
                        .setPositiveButton("Delete", new MessageActionListener(this, position, (byte) 0))
                        .show();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /** Shows the chat's messages as they now are. */
    public void refreshChat() {
        chatAdapter.submit(viewModel().messages.getValue());
    }

    /** Takes the input's text, as the person or an action left it, into the view model. */
    public void updateInputState() {
        viewModel().setInputText(chatInput.getText().toString());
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
        chatAdapter.highlightActive = false;
        if (ttsMessageIndex != -1) {
            setItemIcon(ttsMessageIndex, R.drawable.read_aloud);
        }
        ttsMessageIndex = -1;
    }

    /** Shows the icon on the read-aloud button of the message's row, when the row is shown. */
    public void setItemIcon(int position, int iconRes) {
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
    public void openSettings() {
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
        new SettingsDialogFragment().show(getParentFragmentManager(), "lan_settings");
    }

    /**
     * Asks for a title and saves the chat under it; a chat without messages asks nothing. The
     * title comes back as the "save_chat_request" result.
     */
    public void showSaveChatDialog() {
        if (viewModel().messages.getValue().isEmpty()) {
            return;
        }
        getParentFragmentManager().setFragmentResultListener("save_chat_request", getViewLifecycleOwner(), (key, result) -> {
            String title = result.getString("chat_title");
            if (title != null && !title.trim().isEmpty()) {
                viewModel().saveChat(title.trim(), result.getBoolean("save_as_new", false));
            }
        });
        new SaveChatDialogFragment().show(getParentFragmentManager(), "SaveChatDialogFragment");
    }

    /** Opens the saved chats over the chat, in its search container; Back returns to the chat. */
    public void openSavedChats() {
        prepareForSearch(this);
        getChildFragmentManager().beginTransaction()
                .add(R.id.search_fragment_container, new ChatSearchFragment())
                .addToBackStack(null)
                .commit();
    }

    /** Gets the saved chats ready to be listed. */
    public static void prepareForSearch(ChatFragment fragment) {
        fragment.viewModel().refreshSessions();
    }

    /** The key a font is stored under: its resource id as text, "default" for the system font. */
    public static String fontKeyFor(Integer fontResId) {
        return fontResId == null ? "default" : String.valueOf(fontResId);
    }

    /** With the input focused (and the keyboard up), the chat's last message stays in sight. */
    public void setInputFocused(boolean focused) {
        if (focused && chatAdapter.getItemCount() > 0) {
            chatRecycler.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /** Gets the screen ready for a question asked through the assistant: an empty input. */
    public static void prepareForAssist(ChatFragment fragment) {
        fragment.viewModel().setInputText("");
    }

    /** Takes up the model and system message chosen while the chat was away (the chooser, a screen). */
    @Override
    public void onResume() {
        super.onResume();
        viewModel().onPresetApplied();
    }

    /** Starts recording the user's voice for speech to text. */
    public void startSpeechToText() {
        if (recorder != null) {
            return;
        }
        recordingFile = new File(requireContext().getCacheDir(), "speech.m4a");
        MediaRecorder mediaRecorder = new MediaRecorder(requireContext());
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(recordingFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            recorder = mediaRecorder;
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
        }
    }

    /**
     * With volume scrolling on, the volume keys scroll the chat: up (24) towards the start, down
     * (25) towards the end. Returns whether the key was used.
     */
    public boolean onKeyEvent(int keyCode, KeyEvent event) {
        SharedPreferences prefs = new SharedPreferencesHelper(requireContext()).prefs;
        if (!prefs.getBoolean("volume_scroll_enabled", false) || chatRecycler == null) {
            return false;
        }
        int step = chatRecycler.getHeight() / 2;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            chatRecycler.smoothScrollBy(0, -step);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            chatRecycler.smoothScrollBy(0, step);
            return true;
        }
        return false;
    }

    /** The mime type of the attachment waiting to be sent, or null. */
    public String attachmentMimeType;
    /** The send button's icon while no reply is streaming. */
    public android.graphics.drawable.Drawable sendIcon;
    /** The forms the {hdt}, {date}, {time} and {datetime} placeholders of a message take. */
    public java.text.DateFormat humanFmt = new java.text.SimpleDateFormat("EEEE, MMMM d, yyyy, h:mm a", java.util.Locale.getDefault());
    public java.text.DateFormat dateFmt = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault());
    public java.text.DateFormat timeFmt = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());
    public java.text.DateFormat datetimeFmt = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault());

    /** Shown again after a screen over it: takes up the model and system message chosen there. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            viewModel().onPresetApplied();
        }
    }
}
