package unnamed;

import android.content.SharedPreferences;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import io.github.tellerix.oxproxion.R;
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
    public RecyclerView chatRecycler;
    public ChatAdapter chatAdapter;
    /** Asks for the microphone, then starts speech to text once it is granted. */
    public DeferredOperation permissionLauncher;
    public MediaRecorder recorder;
    public File recordingFile;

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
        chatRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        chatAdapter = new ChatAdapter();
        chatRecycler.setAdapter(chatAdapter);
        chatInput.setOnFocusChangeListener(new FocusChangeListener(this, (byte) 0));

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
}
