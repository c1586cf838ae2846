/*
 * Builds the settings screen. onViewCreated first fills each switch, label and toggle from
 * SharedPreferences or from the activity-scoped AppContext view model, then attaches listeners
 * that write changes back through the prefs helper, the view model or this fragment.
 * syncVoiceSettings decides from the stored voice provider and model whether voice input is
 * usable. It then shows or hides the dependent rows and turns off the push-to-talk and watermark
 * flags when it is not. Two document pickers registered at construction hand the chosen Uri to the
 * view model for chat export and import. Three view model values are also observed, so their
 * switches follow changes made elsewhere.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;

import io.github.tellerix.oxproxion.R;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

public final class SettingsFragment extends BaseFragment {

    public SettingsFragment() {
        super(2131558475);
    }

    /** The documents the saved chats are exported to and imported from, as the person picks them. */
    public final ActivityResultLauncher<String> exportConversationsLauncher = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("application/json"), uri -> {
                // The callback gets null when the picker is dismissed without choosing a document,
                // so nothing is exported then.
                if (uri != null) {
                    chatViewModel().exportChats(uri);
                }
            });
    /**
     * Registered in a field initializer, so it happens while the fragment is being created, as
     * registerForActivityResult requires; OpenDocument takes an array of accepted MIME types at
     * launch.
     */
    public final ActivityResultLauncher<String[]> importConversationsLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(), uri -> {
                if (uri != null) {
                    chatViewModel().importChats(uri);
                }
            });

    /** The chat's view model, shared with the activity. */
    public AppContext chatViewModel() {
        // A provider keyed on the activity returns the same AppContext for every call while that
        // activity lives, so each launcher callback reaches the one shared model. requireActivity
        // throws if the fragment is not attached.
        return new ViewModelProvider(requireActivity()).get(AppContext.class);
    }

    /**
     * Shows the push-to-talk and watermark options only when voice input is usable
     * (cloud provider, or LAN provider with a model set) and turns them off otherwise.
     */
    public static void syncVoiceSettings(SharedPreferencesHelper prefsHelper, View lanInfoContainer, MaterialSwitch pushToTalkSwitch, View watermarkContainer, MaterialSwitch watermarkSwitch) {
        SharedPreferences sharedPreferences = prefsHelper.prefs;
        // A missing provider key counts as "lan"; the null check below keeps the equals calls from
        // throwing.
        String voiceInputProvider = sharedPreferences.getString("voice_input_provider", "lan");
        if (voiceInputProvider == null) {
            voiceInputProvider = "lan";
        }

        // Voice input counts as usable for "cloud", or for "lan" with a non-blank model. Any other
        // provider value, such as "off", disables it. Example: provider "lan" with model "   " is
        // blank, so the flag becomes false.
        boolean isVoiceInputEnabled = true;
        if (!voiceInputProvider.equals("cloud")) {
            if (voiceInputProvider.equals("lan")) {
                String voiceInputModel = sharedPreferences.getString("voice_input_model", "");
                if (StringsKt.isBlank(voiceInputModel != null ? voiceInputModel : "")) {
                    isVoiceInputEnabled = false;
                }
            } else {
                isVoiceInputEnabled = false;
            }
        }

        // GONE also frees the layout space, not just hides the view.
        lanInfoContainer.setVisibility(isVoiceInputEnabled ? View.VISIBLE : View.GONE);

        // Only writes when voice input is off and the flag is still on, so a usable setup never
        // touches the stored value. If a listener is attached to the switch, setChecked(false)
        // also calls it.
        if (!isVoiceInputEnabled && sharedPreferences.getBoolean("push_to_talk_enabled", false)) {
            pushToTalkSwitch.setChecked(false);
            prefsHelper.setPushToTalkEnabled(false);
        }

        watermarkContainer.setVisibility(isVoiceInputEnabled ? View.VISIBLE : View.GONE);

        // The watermark flag is cleared straight through the editor; apply() updates the in-memory
        // prefs at once and saves to disk in the background.
        if (!isVoiceInputEnabled && sharedPreferences.getBoolean("watermark_stt_enabled", false)) {
            watermarkSwitch.setChecked(false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("watermark_stt_enabled", false);
            editor.apply();
        }
    }

    @Override
    public void onViewCreated(View view) {
        MaterialToolbar toolbar = view.findViewById(2131362594);
        // ClickHandler2 is built with this fragment and a different byte for each control that
        // uses it in this method.
        toolbar.setNavigationOnClickListener(new ClickHandler2(this, (byte) 0));

        SharedPreferencesHelper prefsHelper = new SharedPreferencesHelper(requireContext());
        SharedPreferences sharedPreferences = prefsHelper.prefs;
        // The AppContext view model, reached through getValue() below and handed to the
        // SettingToggleListener and ClickHandler instances.
        LazyViewModel viewModel = new LazyViewModel(Reflection.getOrCreateKotlinClass(AppContext.class), new SettingsViewModelSource(this, (byte) 0), new SettingsViewModelSource(this, (byte) 2), new SettingsViewModelSource(this, (byte) 1));

        MaterialSwitch biometricSwitch = (MaterialSwitch) view.findViewById(2131361917);
        MaterialSwitch keepScreenOnSwitch = (MaterialSwitch) view.findViewById(2131362215);
        MaterialSwitch sendOnEnterSwitch = (MaterialSwitch) view.findViewById(2131362336);
        View lanInfoContainer = view.findViewById(2131362404);
        MaterialSwitch pushToTalkSwitch = (MaterialSwitch) view.findViewById(2131362405);
        // The switch is set before its listener is attached, so restoring the stored state does
        // not write it back.
        boolean isPushToTalkEnabled = sharedPreferences.getBoolean("push_to_talk_enabled", false);
        pushToTalkSwitch.setChecked(isPushToTalkEnabled);
        pushToTalkSwitch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 2));
        MaterialSwitch voiceInputWatermarkSwitch = (MaterialSwitch) view.findViewById(2131362650);
        View voiceInputModelContainer = view.findViewById(2131362649);

        // Runs after the push-to-talk listener is attached, so when the check unchecks that
        // switch, the listener sees the change too.
        syncVoiceSettings(prefsHelper, lanInfoContainer, pushToTalkSwitch, voiceInputModelContainer, voiceInputWatermarkSwitch);

        MaterialButtonToggleGroup themeToggle = (MaterialButtonToggleGroup) view.findViewById(2131362587);
        View advancedSettingsButton = (MaterialButton) view.findViewById(2131362205);
        MaterialButton chatMemoryButton = (MaterialButton) view.findViewById(2131361984);
        View resetConfigsButton = (MaterialButton) view.findViewById(2131362589);
        View exportConversationsButton = (MaterialButton) view.findViewById(2131361891);
        View importConversationsButton = (MaterialButton) view.findViewById(2131361925);
        MaterialSwitch streamingSwitch = (MaterialSwitch) view.findViewById(2131362125);
        MaterialSwitch animateBarOnErrorSwitch = (MaterialSwitch) view.findViewById(2131361886);
        MaterialSwitch resetRequestTypeSwitch = (MaterialSwitch) view.findViewById(2131362479);
        MaterialSwitch openRouterTransformsSwitch = (MaterialSwitch) view.findViewById(2131362340);
        MaterialSwitch autoScrollSwitch = (MaterialSwitch) view.findViewById(2131362123);
        MaterialSwitch compactLayoutSwitch = (MaterialSwitch) view.findViewById(2131362387);
        MaterialSwitch inputAssistSwitch = (MaterialSwitch) view.findViewById(2131362648);
        MaterialSwitch markdownSwitch = (MaterialSwitch) view.findViewById(2131362455);
        MaterialSwitch showDetailsSwitch = (MaterialSwitch) view.findViewById(2131362452);
        MaterialSwitch quickActionsSwitch = (MaterialSwitch) view.findViewById(2131362119);
        MaterialSwitch copyButton1Switch = (MaterialSwitch) view.findViewById(2131362025);
        MaterialSwitch copyButton2Switch = (MaterialSwitch) view.findViewById(2131362024);
        MaterialSwitch autoBackSwitch = (MaterialSwitch) view.findViewById(2131361898);
        MaterialButton backUpSettingsButton = (MaterialButton) view.findViewById(2131362595);
        View moreInfoButton = (MaterialButton) view.findViewById(2131362398);
        View clearConversationsButton = (MaterialButton) view.findViewById(2131362034);
        View licensesButton = (MaterialButton) view.findViewById(2131362175);
        View privacyPolicyButton = (MaterialButton) view.findViewById(2131362261);
        View feedbackLinkButton = (MaterialButton) view.findViewById(2131362217);
        MaterialSwitch disableWebSearchSwitch = (MaterialSwitch) view.findViewById(2131361904);
        TextView voiceInputModelTextInput = (TextInputEditText) view.findViewById(2131362646);
        MaterialButtonToggleGroup voiceInputProviderToggle = (MaterialButtonToggleGroup) view.findViewById(2131362647);

        // From here to the provider toggle, each control is set from stored values before any of
        // its listeners below are attached, so the restore itself triggers no writes.
        biometricSwitch.setChecked(sharedPreferences.getBoolean("biometric_enabled", false));
        sendOnEnterSwitch.setChecked(prefsHelper.isSendOnEnterEnabled());
        autoBackSwitch.setChecked(sharedPreferences.getBoolean("auto_back_enabled", false));
        int chatMemorySize = sharedPreferences.getInt("chat_memory_count", Integer.MAX_VALUE);
        // Integer.MAX_VALUE, the default when nothing is stored, shows "All messages"; any other
        // count such as 20 shows "20 messages".
        chatMemoryButton.setText(chatMemorySize == Integer.MAX_VALUE ? "All messages" : chatMemorySize + " messages");

        int themeMode = sharedPreferences.getInt("theme_mode", 0);
        // Stored mode 1 and 2 each check their own button; 0, the default, and any other value
        // check the third.
        switch (themeMode) {
            case 1:
                themeToggle.check(2131361932);
                break;
            case 2:
                themeToggle.check(2131361931);
                break;
            default:
                themeToggle.check(2131361933);
        }

        keepScreenOnSwitch.setChecked(sharedPreferences.getBoolean("keep_screen_on", false));
        copyButton2Switch.setChecked(sharedPreferences.getBoolean("use_copy_button2", false));
        animateBarOnErrorSwitch.setChecked(sharedPreferences.getBoolean("animate_bar_on_error", false));

        // The LiveData may hold no value yet, so null falls back to false for these switches.
        Boolean value = ((AppContext) viewModel.getValue()).showDetails.getValue();
        showDetailsSwitch.setChecked(value != null ? value : false);

        value = ((AppContext) viewModel.getValue()).inputAssist.getValue();
        inputAssistSwitch.setChecked(value != null ? value : false);

        value = ((AppContext) viewModel.getValue()).quickActions.getValue();
        quickActionsSwitch.setChecked(value != null ? value : false);

        value = ((AppContext) viewModel.getValue()).autoScroll.getValue();
        autoScrollSwitch.setChecked(value != null ? value : false);

        value = ((AppContext) viewModel.getValue()).compactLayout.getValue();
        compactLayoutSwitch.setChecked(value != null ? value : false);

        value = ((AppContext) viewModel.getValue()).markdownEnabled.getValue();
        // Markdown is the one view model switch that defaults to on when its value is null.
        markdownSwitch.setChecked(value != null ? value : true);

        streamingSwitch.setChecked(prefsHelper.isStreamingEnabled());
        copyButton1Switch.setChecked(sharedPreferences.getBoolean("use_copy_button", false));
        voiceInputWatermarkSwitch.setChecked(sharedPreferences.getBoolean("watermark_stt_enabled", false));
        // Unlike the other switches, this flag defaults to true when it has never been stored.
        disableWebSearchSwitch.setChecked(sharedPreferences.getBoolean("disable_web_search_after_send", true));
        openRouterTransformsSwitch.setChecked(sharedPreferences.getBoolean("openrouter_transforms_enabled", false));
        resetRequestTypeSwitch.setChecked(prefsHelper.isResetRequestTypeEnabled());
        // A missing model shows as an empty field, which syncVoiceSettings treats as blank.
        voiceInputModelTextInput.setText(sharedPreferences.getString("voice_input_model", "") != null ? sharedPreferences.getString("voice_input_model", "") : "");
        // Each key field is bound to the preference of the same name.
        bindKeyField(view.findViewById(R.id.openrouter_api_key_input), sharedPreferences, "openrouter_api_key");
        bindKeyField(view.findViewById(R.id.brave_search_api_key_input), sharedPreferences, "brave_search_api_key");

        String voiceInputProvider = sharedPreferences.getString("voice_input_provider", "lan");
        if (voiceInputProvider == null) {
            voiceInputProvider = "lan";
        }

        // "cloud" and "off" check their own buttons; "lan" and any other stored value check the
        // third. syncVoiceSettings treats unknown values as off.
        if (voiceInputProvider.equals("cloud")) {
            voiceInputProviderToggle.check(2131362400);
        } else if (voiceInputProvider.equals("off")) {
            voiceInputProviderToggle.check(2131362402);
        } else {
            voiceInputProviderToggle.check(2131362401);
        }

        exportConversationsButton.setOnClickListener(new ClickHandler2(this, (byte) 3));
        backUpSettingsButton.setOnClickListener(new ClickHandler2(this, (byte) 8));
        importConversationsButton.setOnClickListener(new ClickHandler2(this, (byte) 9));
        chatMemoryButton.setOnClickListener(new ClickHandler2(this, (byte) 10));
        // SwitchListener instances get the prefs helper and SettingToggleListener instances get
        // the view model, so each setting is written through the one its listener holds.
        autoBackSwitch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 4));
        autoScrollSwitch.setOnCheckedChangeListener(new SettingToggleListener(viewModel, (byte) 6));
        copyButton2Switch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 5));
        animateBarOnErrorSwitch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 6));
        compactLayoutSwitch.setOnCheckedChangeListener(new SettingToggleListener(viewModel, (byte) 5));

        // Observing with the view's lifecycle owner stops delivery when the view is destroyed.
        // Each change is passed to a SwitchStateBinder for the compact layout switch, so changes
        // from elsewhere reach it.
        MutableLiveData compactLayoutValue = ((AppContext) viewModel.getValue()).compactLayout;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ValueObserver observer = new ValueObserver(new SwitchStateBinder(compactLayoutSwitch, (byte) 1), (byte) 2);
        compactLayoutValue.observe(lifecycleOwner, observer);

        MutableLiveData inputAssistValue = ((AppContext) viewModel.getValue()).inputAssist;
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        ValueObserver observer2 = new ValueObserver(new SwitchStateBinder(inputAssistSwitch, (byte) 2), (byte) 2);
        inputAssistValue.observe(lifecycleOwner2, observer2);

        openRouterTransformsSwitch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 7));
        // Unlike the SwitchListener instances, the theme listener also receives this fragment
        // besides the prefs helper.
        themeToggle.addOnButtonCheckedListener(new ThemeModeListener(prefsHelper, this));
        resetRequestTypeSwitch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 8));
        copyButton1Switch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 9));
        sendOnEnterSwitch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 10));
        disableWebSearchSwitch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 11));
        // A long press on the web search row chooses the web fetch engine (ChatActionLongClickListener's default branch).
        disableWebSearchSwitch.setOnLongClickListener(new ChatActionLongClickListener(this, (byte) 24));
        quickActionsSwitch.setOnCheckedChangeListener(new SettingToggleListener(viewModel, (byte) 0));
        advancedSettingsButton.setOnClickListener(new ClickHandler2(this, (byte) 1));
        streamingSwitch.setOnCheckedChangeListener(new SettingToggleListener(viewModel, (byte) 1));
        voiceInputWatermarkSwitch.setOnCheckedChangeListener(new SwitchListener(prefsHelper, (byte) 3));
        markdownSwitch.setOnCheckedChangeListener(new SettingToggleListener(viewModel, (byte) 2));

        // Same binding for the markdown switch, so it stays in step with the view model value
        // after its listener is attached.
        MutableLiveData markdownValue = ((AppContext) viewModel.getValue()).markdownEnabled;
        LifecycleOwner lifecycleOwner3 = getViewLifecycleOwner();
        ValueObserver observer4 = new ValueObserver(new SwitchStateBinder(markdownSwitch, (byte) 0), (byte) 2);
        markdownValue.observe(lifecycleOwner3, observer4);

        // Unlike the ClickHandler2 buttons, clearing conversations gets the view model as well as
        // this fragment.
        clearConversationsButton.setOnClickListener(new ClickHandler(this, viewModel, (byte) 13));
        showDetailsSwitch.setOnCheckedChangeListener(new SettingToggleListener(viewModel, (byte) 3));
        inputAssistSwitch.setOnCheckedChangeListener(new SettingToggleListener(viewModel, (byte) 4));
        // Keep-screen-on uses SwitchListener2, which receives both the prefs helper and this
        // fragment.
        keepScreenOnSwitch.setOnCheckedChangeListener(new SwitchListener2(prefsHelper, this, (byte) 2));
        licensesButton.setOnClickListener(new ClickHandler2(this, (byte) 2));
        moreInfoButton.setOnClickListener(new ClickHandler2(this, (byte) 4));
        privacyPolicyButton.setOnClickListener(new ClickHandler2(this, (byte) 5));
        feedbackLinkButton.setOnClickListener(new ClickHandler2(this, (byte) 6));
        resetConfigsButton.setOnClickListener(new ClickHandler2(this, (byte) 7));
        // The biometric listener receives the switch itself as well as the fragment and helper.
        biometricSwitch.setOnCheckedChangeListener(new BiometricSwitchListener(this, prefsHelper, biometricSwitch));
        // Both the model text watcher and the provider toggle listener receive the same helper and
        // five views as syncVoiceSettings, so either change can re-evaluate the voice rows.
        voiceInputModelTextInput.addTextChangedListener(new VoiceInputWatcher(prefsHelper, lanInfoContainer, pushToTalkSwitch, voiceInputModelContainer, voiceInputWatermarkSwitch));
        voiceInputProviderToggle.addOnButtonCheckedListener(new ToggleGroupListener(prefsHelper, lanInfoContainer, pushToTalkSwitch, voiceInputModelContainer, voiceInputWatermarkSwitch));

        // Apply the custom track/thumb colours to every switch on the screen
        for (Integer switchId : ArraysKt.toMutableList(new Integer[]{2131362650, 2131362405, 2131362452, 2131362648, 2131362119, 2131362455, 2131362215, 2131361917, 2131362025, 2131362123, 2131362336, 2131362387, 2131362024, 2131361904, 2131362125, 2131361898, 2131362340, 2131362479, 2131361886})) {
            // findViewById returns null when an id is not in this layout, and such ids are
            // skipped.
            MaterialSwitch materialSwitch = (MaterialSwitch) view.findViewById(switchId.intValue());
            if (materialSwitch != null) {
                // ColorStateList uses the first state set that matches: the checked state first,
                // then the negated attribute for unchecked. The track is black when unchecked and
                // the thumb black when checked.
                ColorStateList trackColorList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}}, new int[]{-6266614, Color.BLACK});
                ColorStateList thumbColorList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked}, new int[]{-android.R.attr.state_checked}}, new int[]{Color.BLACK, -9934744});
                materialSwitch.setTrackTintList(trackColorList);
                materialSwitch.setThumbTintList(thumbColorList);
                // SRC_ATOP paints the tint only over the drawable's existing pixels, keeping the
                // switch shapes.
                materialSwitch.setThumbTintMode(PorterDuff.Mode.SRC_ATOP);
                materialSwitch.setTrackTintMode(PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /** Shows the stored key in its field and stores what is typed there under the same name. */
    public static void bindKeyField(TextView field, SharedPreferences sharedPreferences, String key) {
        // Text is set before the watcher is attached, so showing the stored value does not store
        // it again.
        field.setText(sharedPreferences.getString(key, ""));
        field.addTextChangedListener(new TextChangeListener(new ActionSink() {
            @Override
            public Object accept(Object text) {
                // Each text change is stored at once under the same key; apply() writes to disk in
                // the background.
                sharedPreferences.edit().putString(key, (String) text).apply();
                // The sink returns Kotlin's Unit, as its Object return type requires.
                return kotlin.Unit.INSTANCE;
            }
        }, (byte) 4));
    }

    /** The stored settings, as the web fetch engine's choice reads them. */
    public SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    public void onAttach(android.content.Context context) {
        // Fragment requires super.onAttach to be called; the helper is then rebuilt from the
        // context of each attach, so the field is null until the first attach.
        super.onAttach(context);
        sharedPreferencesHelper = new SharedPreferencesHelper(context);
    }
}
