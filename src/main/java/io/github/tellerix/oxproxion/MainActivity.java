/*
 * Runs the app's main screen. On a fresh start it can first show a biometric unlock prompt, built
 * step by step on a shared prompt view model and a tagged headless fragment. If biometrics are off
 * or unavailable, it goes straight to initContent. initContent seeds default models and system
 * messages once, runs a one-time model migration and adds the chat fragment to the container. It
 * then acts on extras of the launch intent: shared text, autosend, input-only, presets and assist
 * or voice actions. onNewIntent repeats most of that intent handling for later intents, and key
 * events are offered to the chat fragment before the base class sees them. The steps share state
 * through the stored settings read by SharedPreferencesHelper and through the view model, which
 * every lookup fetches under the same default key.
 */
package io.github.tellerix.oxproxion;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.RandomAccess;
import java.util.concurrent.Executor;

import unnamed.ActivityResultLauncherImpl;
import unnamed.AppContext;
import unnamed.AppHelper;
import unnamed.AuthCallbackAdapter;
import unnamed.AuthResultListener;
import unnamed.AuthenticationHolder;
import unnamed.AuthenticatorsSetter;
import unnamed.BackPressedCallback;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.BiometricCompat;
import unnamed.BiometricFragment;
import unnamed.BiometricManagerCompat;
import unnamed.BiometricManagerProvider;
import unnamed.BiometricPromptCompat;
import unnamed.Builders;
import unnamed.CallbackFactory;
import unnamed.ChatFragment;
import unnamed.ContinuationHandler;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DeferredOperation;
import unnamed.ErrorReporter;
import unnamed.Errors;
import androidx.fragment.app.FragmentManager;
import kotlin.reflect.KClass;
import unnamed.KotlinCollectionMarker;
import unnamed.LazyViewModel;
import unnamed.MainThreadExecutor;
import unnamed.PresetStore;
import unnamed.ModelInfo;
import unnamed.MutableIterableMarker;
import androidx.lifecycle.ViewModelStore;
import unnamed.Preset;
import unnamed.PresetApplier;
import unnamed.PromptClickListener;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Reflection;
import unnamed.SelectableItem;
import unnamed.SerializerWrapper;
import unnamed.SharedPreferencesHelper;
import unnamed.SignalFactory;
import androidx.fragment.app.Fragment;
import unnamed.StringExt;
import unnamed.TextFormat;
import unnamed.ThemeModeListener;
import unnamed.TypeCasts;
import unnamed.ViewModelBase;
import unnamed.ViewModelInitializer;
import unnamed.WrappedDelegate;
import unnamed.CollectionOps;
import unnamed.TransactionBuilder;
import unnamed.RuntimeSupport;
import androidx.core.content.ContextCompat;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Notification-permission launcher, registered at construction time. initContent launches it
     * only on API 33 and above, and only while that permission is not yet granted.
     */
    public final ActivityResultLauncherImpl launcher;

    /**
     * The launcher is registered in the constructor because AndroidX only accepts result
     * registration before the activity reaches STARTED. Registering it later, for example inside a
     * click handler, would throw.
     */
    public MainActivity() {
        super();
        final Builders contract = new Builders((byte) 4);
        final ErrorReporter callback = new ErrorReporter((byte) 0);
        this.launcher = (ActivityResultLauncherImpl) this.registerForActivityResult(callback, contract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate, so whatever it applies is already in place when the base
        // class builds its window and restores fragments.
        ThemeModeListener.applyStored(this);
        super.onCreate(savedInstanceState);
        // The lock runs only on a fresh launch. On recreation (rotation, process restore)
        // savedInstanceState is non-null, so control falls through to initContent at the end
        // without prompting again.
        if (savedInstanceState == null) {
            SharedPreferences prefs = new SharedPreferencesHelper(this).prefs;
            // The flag defaults to false, so a user who never changed the setting goes straight to
            // initContent.
            final boolean biometricEnabled = prefs.getBoolean("biometric_enabled", false);
            if (biometricEnabled) {
                Context appContext = this.getApplicationContext();
                BiometricManager manager = BiometricManagerProvider.getManager(appContext);
                final boolean available;
                // A null manager is treated the same as "cannot authenticate": the error is logged
                // and the unavailable branch below disables the lock.
                if (manager == null) {
                    String tag = "BiometricManager";
                    String msg = "Failure in canAuthenticate(). BiometricManager was null.";
                    Log.e(tag, msg);
                    available = false;
                } else {
                    // Only a result of exactly zero counts as available. Every other status code
                    // sends the launch down the unlock-free path.
                    available = BiometricManagerCompat.canAuthenticate(manager, 15) == 0;
                }
                // When the hardware or enrollment is missing, the stored flag is switched off, so
                // later launches skip this check entirely. The user gets a long toast, and content
                // is built at once.
                if (!available) {
                    new SharedPreferencesHelper(this).setBiometricEnabled(false);
                    String msg = "Biometrics unavailable\u2014proceeding without lock. Enable in Settings > Security for added security.";
                    Toast.makeText(this, (CharSequence) msg, Toast.LENGTH_LONG).show();
                    this.initContent();
                } else {
                    // The prompt callback runs on the main executor, so any UI work it does after
                    // authentication happens on the UI thread.
                    Executor executor = this.getMainExecutor();
                    AuthResultListener callback = new AuthResultListener(this);
                    AuthenticationHolder helper = new AuthenticationHolder();
                    FragmentManager fm = this.getSupportFragmentManager();
                    ViewModelStore store = this.getViewModelStore();
                    ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
                    CreationExtras creationExtras = RuntimeSupport.defaultCreationExtras(this);
                    // Builds a provider over this activity's store and default factory. A request
                    // for the same class and key therefore returns the same instance for as long
                    // as the store lives.
                    SharedPreferencesHelper viewModelProvider = new SharedPreferencesHelper(store, factory, creationExtras);
                    KClass kClass = Reflection.getOrCreateKotlinClass(ViewModelBase.class);
                    String canonicalName = kClass.getQualifiedName();
                    // A class without a qualified name cannot form a key. Errors.illegalArgument
                    // is reached in that case, and the method returns before any prompt is built.
                    if (canonicalName == null) {
                        Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
                        return;
                    }
                    // The key follows the AndroidX default-key format, so this lookup shares its
                    // instance with any other default lookup of the same class in this activity.
                    String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                    ViewModelBase viewModel = (ViewModelBase) viewModelProvider.getViewModel(kClass, key);
                    helper.fragmentManager = fm;
                    viewModel.clientExecutor = executor;
                    viewModel.clientCallback = callback;
                    AppHelper promptInfo = new AppHelper((byte) 12);
                    // Once state is saved, a fragment transaction can no longer be committed. The
                    // method logs and returns, so neither the prompt nor the content is shown on
                    // this pass.
                    if (fm.isStateSaved()) {
                        String tag = "BiometricPromptCompat";
                        String msg = "Unable to start authentication. Called after onSaveInstanceState().";
                        Log.e(tag, msg);
                        return;
                    } else {
                        // Looking the fragment up by its fixed tag reuses one that is already
                        // attached, so a repeated call never stacks a second headless fragment.
                        BiometricFragment fragment = (BiometricFragment) helper.fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
                        if (fragment == null) {
                            fragment = new BiometricFragment();
                            FragmentManager fragmentManager = helper.fragmentManager;
                            TransactionBuilder transaction = new TransactionBuilder(fragmentManager);
                            transaction.add(0, fragment, "androidx.biometric.BiometricFragment", 1);
                            // The transaction is committed and then executed immediately, so the
                            // new fragment is attached before getActivity is checked on the next
                            // lines.
                            transaction.commitInternal(true, true);
                            fragmentManager.executePendingTransactions();
                        }
                        // A fragment that is not attached to an activity cannot show a prompt, so
                        // the request is dropped after a log line.
                        if (fragment.getActivity() == null) {
                            String tag = "BiometricFragment";
                            String msg = "Not launching prompt. Client activity was null.";
                            Log.e(tag, msg);
                            return;
                        } else {
                            // The prompt info is a new non-null object. The null checks on
                            // promptInfo further down therefore always pass on this path, and
                            // title, subtitle, Cancel text and allowed authenticators are always
                            // set.
                            fragment.viewModel.promptInfo = promptInfo;
                            // A second request while a prompt is already on screen is dropped, so
                            // two system prompts never overlap.
                            if (fragment.viewModel.promptShowing) {
                                // Silently ignore request
                                return;
                            }
                            if (fragment.getContext() == null) {
                                String tag = "BiometricFragment";
                                String msg = "Not showing biometric prompt. Context is null.";
                                Log.w(tag, msg);
                                return;
                            } else {
                                ViewModelBase vm = fragment.viewModel;
                                // Both flags are raised before the prompt is built. A request that
                                // arrives while this one is being set up then hits the
                                // promptShowing check and is ignored.
                                vm.promptShowing = true;
                                vm.awaitingResult = true;
                                // Any leftover cancellation signal from an earlier prompt is
                                // cleared first, so the lines below create a fresh signal rather
                                // than reusing a cancelled one.
                                fragment.clearCancellationSignal();
                                Context promptContext = fragment.requireContext().getApplicationContext();
                                // The builder takes the application context rather than the
                                // fragment's, so it does not hold on to the short-lived fragment
                                // context.
                                BiometricPrompt.Builder promptInfo2 = BiometricCompat.createPromptBuilder(promptContext);
                                ViewModelBase vm2 = fragment.viewModel;
                                String title = null;
                                String subtitle = null;
                                AppHelper promptInfo3 = vm2.promptInfo;
                                if (promptInfo3 != null) {
                                    title = "Unlock oxproxion";
                                }
                                if (promptInfo3 != null) {
                                    subtitle = "Use your biometric credential";
                                }
                                if (title != null) {
                                    BiometricCompat.setPromptTitle(promptInfo2, title);
                                }
                                if (subtitle != null) {
                                    BiometricCompat.setPromptSubtitle(promptInfo2, subtitle);
                                }
                                String negativeText = null;
                                if (fragment.viewModel.promptInfo != null) {
                                    negativeText = "Cancel";
                                }
                                // The negative button is only set when there is non-empty text.
                                // Without a client executor, the click is dispatched through a
                                // MainThreadExecutor instead.
                                if (!TextUtils.isEmpty(negativeText)) {
                                    Executor executor2 = fragment.viewModel.clientExecutor;
                                    if (executor2 == null) {
                                        executor2 = new MainThreadExecutor((byte) 2);
                                    }
                                    ViewModelBase vm3 = fragment.viewModel;
                                    PromptClickListener listener = vm3.negativeButtonListener;
                                    // The click listener is created once and cached on the view
                                    // model, so later prompts reuse the same listener instance.
                                    if (listener == null) {
                                        listener = new PromptClickListener(vm3);
                                        vm3.negativeButtonListener = listener;
                                    }
                                    BiometricCompat.setPromptNegativeButton(promptInfo2,
                                            negativeText,
                                            executor2,
                                            listener);
                                }
                                // Confirmation is always requested here, so an implicit biometric
                                // match still waits for the user to confirm.
                                boolean isConfirmationRequired = true;
                                BiometricPromptCompat.setConfirmationRequired(promptInfo2, isConfirmationRequired);
                                boolean isFingerprintAuthAllowed = fragment.viewModel.promptInfo != null;
                                // Because promptInfo is always non-null at this point, the
                                // allowed-authenticator value is always 15, the same value passed
                                // to canAuthenticate above.
                                AuthenticatorsSetter.setAllowedAuthenticators(promptInfo2, isFingerprintAuthAllowed ? 15 : 0);
                                BiometricPrompt prompt = BiometricCompat.buildPrompt(promptInfo2);
                                Context context = fragment.getContext();
                                ViewModelBase cryptoAndSignal = fragment.viewModel;
                                // The cancellation signal is created lazily in two steps: first
                                // the holder on the view model, then the signal inside it. Both
                                // are cached, so every use in this session shares one signal.
                                WrappedDelegate wrapper = cryptoAndSignal.cancellationSignalProvider;
                                if (wrapper == null) {
                                    wrapper = new WrappedDelegate((byte) 12);
                                    cryptoAndSignal.cancellationSignalProvider = wrapper;
                                }
                                Object safeSignal = wrapper.cached;
                                if (safeSignal == null) {
                                    safeSignal = SignalFactory.createSignal();
                                    wrapper.cached = safeSignal;
                                }
                                CancellationSignal signal = (CancellationSignal) safeSignal;
                                MainThreadExecutor authExecutor = new MainThreadExecutor((byte) 1);
                                ViewModelBase vm4 = fragment.viewModel;
                                ContinuationHandler wrapper2 = vm4.authCallbackProvider;
                                // The platform authentication callback is built once around an
                                // adapter bound to the view model and then cached. Results always
                                // reach the same view model, whichever fragment instance issued
                                // the request.
                                if (wrapper2 == null) {
                                    wrapper2 = new ContinuationHandler(new AuthCallbackAdapter(vm4), (byte) 6);
                                    vm4.authCallbackProvider = wrapper2;
                                }
                                Object safeCallback = wrapper2.cached;
                                if (safeCallback == null) {
                                    AuthCallbackAdapter adapter = (AuthCallbackAdapter) wrapper2.source;
                                    safeCallback = CallbackFactory.createCallback(adapter);
                                    wrapper2.cached = safeCallback;
                                }
                                BiometricPrompt.AuthenticationCallback authCallback = (BiometricPrompt.AuthenticationCallback) safeCallback;
                                // Only a NullPointerException from the platform call is caught. It
                                // is reported through the fragment as error code 1, with a string
                                // resource as the message, or an empty message when there is no
                                // context.
                                try {
                                    BiometricCompat.authenticatePrompt(prompt, signal, authExecutor, authCallback);
                                } catch (NullPointerException e) {
                                    String tag = "BiometricFragment";
                                    String msg = "Got NPE while authenticating with biometric prompt.";
                                    Log.e(tag, msg, e);
                                    String errMsgId = context != null ? context.getString(2131951671) : "";
                                    fragment.sendErrorAndDismiss(1, errMsgId);
                                }
                                return;
                            }
                        }
                    }
                }
                // On the biometric branch onCreate ends here without calling initContent, so the
                // chat content is not built by this method.
                return;
            }
        }
        // Reached on recreation, or when the biometric setting is off.
        this.initContent();
    }

    /**
     * Volume keys are offered to the chat fragment first. A true return means the fragment
     * consumed the key and the default volume handling is skipped.
     */
    @Override public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // startTracking is needed for Android to later deliver onKeyLongPress for a held key.
            // Only volume keys are tracked, so only they can produce the long-press path below.
            if (event != null) {
                event.startTracking();
            }
        }
        // The fragment is looked up in the same container id that initContent adds the chat
        // fragment to. Any other fragment type, or none at all, leaves the key to the base class.
        int containerId = 2131362158;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        ChatFragment chatFragment = fragment instanceof ChatFragment ? (ChatFragment) fragment : null;
        if (chatFragment != null) {
            if (chatFragment.onKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Long presses reach here only for keys tracked in onKeyDown. They go to the same chat
     * fragment handler before falling back to the base class.
     */
    @Override public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        int containerId = 2131362158;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        ChatFragment chatFragment = fragment instanceof ChatFragment ? (ChatFragment) fragment : null;
        if (chatFragment != null) {
            if (chatFragment.onKeyEvent(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so later getIntent calls, including the extra
        // removals below, act on this intent rather than the one the activity was first launched
        // with.
        this.setIntent(intent);
        // An intent marked as coming from a notification swaps the home button for the back and
        // backcopy buttons. Any of these views that was never set makes the access throw instead
        // of silently skipping.
        if (intent.getBooleanExtra("from_notification", false)) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            int frameLayoutId = 2131362158;
            Fragment fragment = fragmentManager.findFragmentById(frameLayoutId);
            ChatFragment chatFragment = null;
            if (fragment instanceof ChatFragment) {
                chatFragment = (ChatFragment) fragment;
            }
            if (chatFragment != null) {
                // Access Views
                View homeView = chatFragment.homeButton;
                if (homeView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeButton");
                    throw null;
                }
                homeView.setVisibility(View.GONE);
                View backView = chatFragment.backButton;
                if (backView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backButton");
                    throw null;
                }
                backView.setVisibility(View.VISIBLE);
                View backCopy = chatFragment.backcopyButton;
                if (backCopy == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backcopyButton");
                    throw null;
                }
                backCopy.setVisibility(View.VISIBLE);
            }
        }
        // The preset is handled first, before any shared text, so the chosen model and system
        // message are in place before the text is sent or put into the input.
        this.applyPresetFromIntent(intent);
        if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND")) {
            // A plain-text share with no autosend extra only fills the input box and shows the
            // settings text as a toast. Autosend shares are left to the block further down.
            if ("text/plain".equals(intent.getType())) {
                boolean autosend = intent.getBooleanExtra("autosend", false);
                if (!autosend) {
                    String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
                    if (sharedText != null) {
                        KClass key = Reflection.getOrCreateKotlinClass(AppContext.class);
                        SharedPreferencesHelper helper = new SharedPreferencesHelper(this);
                        ViewModelStore store = this.getViewModelStore();
                        ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
                        CreationExtras extras = this.getDefaultViewModelCreationExtras();
                        SharedPreferencesHelper viewModelProvider = new SharedPreferencesHelper(store, factory, extras);
                        String canonicalName = key.getQualifiedName();
                        if (canonicalName == null) {
                            Errors.illegalArgument("Local and anonymous classes can not be ViewModels");
                            return;
                        }
                        String key2 = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
                        ((AppContext) viewModelProvider.getViewModel(key, key2)).setInputText(sharedText);
                        Toast.makeText(this, helper.getSettings().text, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // The lazy holder builds the view model on its first getValue. Repeated getValue calls in
        // this method return that same instance.
        ViewModelInitializer initializer = new ViewModelInitializer(this, (byte) 9);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(AppContext.class);
        ViewModelInitializer viewModelStore = new ViewModelInitializer(this, (byte) 10);
        ViewModelInitializer factoryProducer = new ViewModelInitializer(this, (byte) 11);
        LazyViewModel lazyViewModel = new LazyViewModel(viewModelClass, viewModelStore, initializer, factoryProducer);

        // Autosend and input-only take the text from the shared_text extra, not from the standard
        // share extra, and autosend wins when both are set. If clear_chat is set, the chat is
        // cleared before the text is sent or placed.
        if (intent.getBooleanExtra("autosend", false)) {
            String sharedText = intent.getStringExtra("shared_text");
            if (sharedText != null) {
                boolean clearChat = intent.getBooleanExtra("clear_chat", false);
                if (clearChat) {
                    ((AppContext) lazyViewModel.getValue()).clearChat();
                }
                ((AppContext) lazyViewModel.getValue()).sendMessage(sharedText);
            }
        } else if (intent.getBooleanExtra("input_only", false)) {
            String sharedText = intent.getStringExtra("shared_text");
            if (sharedText != null) {
                boolean clearChat = intent.getBooleanExtra("clear_chat", false);
                if (clearChat) {
                    ((AppContext) lazyViewModel.getValue()).clearChat();
                }
                ((AppContext) lazyViewModel.getValue()).setInputText(sharedText);
                Toast.makeText(this, new SharedPreferencesHelper(this).getSettings().text, Toast.LENGTH_SHORT).show();
            }
        }
        // The shared text is removed once it has been handled, so a later read of this same intent
        // cannot send or insert it a second time.
        intent.removeExtra("shared_text");
        // For the assist action, the preset named "digital assistant", if there is one, is applied
        // first. Speech input then starts, or the microphone permission is requested when it has
        // not been granted.
        Collection collection = Collections.singletonList("android.intent.action.ASSIST");
        if (collection.contains(intent.getAction())) {
            Preset preset = this.findAssistantPreset();
            if (preset != null) {
                ViewModelInitializer initializer2 = new ViewModelInitializer(this, (byte) 12);
                KClass viewModelClass2 = Reflection.getOrCreateKotlinClass(AppContext.class);
                ViewModelInitializer viewModelStore2 = new ViewModelInitializer(this, (byte) 13);
                ViewModelInitializer factoryProducer2 = new ViewModelInitializer(this, (byte) 14);
                LazyViewModel lazyViewModel2 = new LazyViewModel(viewModelClass2, viewModelStore2, initializer2, factoryProducer2);
                PresetApplier.apply(this, (AppContext) lazyViewModel2.getValue(), preset);
                ((AppContext) lazyViewModel2.getValue()).onPresetApplied();
            }
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            int frameLayoutId = 2131362158;
            Fragment fragment = fragmentManager.findFragmentById(frameLayoutId);
            ChatFragment chatFragment = null;
            if (fragment instanceof ChatFragment) {
                chatFragment = (ChatFragment) fragment;
            }
            if (chatFragment != null) {
                ChatFragment.prepareForAssist(chatFragment);
                Context ctx = chatFragment.requireContext();
                String permission = "android.permission.RECORD_AUDIO";
                int result = ContextCompat.checkSelfPermission(ctx, permission);
                // A nonzero result means the permission is not granted. The fragment's launcher
                // then asks for it, and speech recognition does not start on this path.
                if (result != 0) {
                    DeferredOperation launcher = chatFragment.permissionLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("permissionLauncher");
                        throw null;
                    }
                    launcher.start(permission);
                } else {
                    chatFragment.startSpeechToText();
                }
            }
        }
    }

    /**
     * Reads the stored preset list and returns the first preset whose name, lower-cased and
     * trimmed, equals "digital assistant". For example, "  Digital Assistant " matches. It returns
     * null when nothing matches, when nothing is stored, or when the JSON cannot be decoded.
     */
    public final Preset findAssistantPreset() {
        SharedPreferencesHelper helper = new SharedPreferencesHelper(this);
        SharedPreferences prefs = helper.prefs;
        String key = "user_presets";
        String presetsJson = prefs.getString(key, null);
        // The empty list is the fallback: a missing key leaves it in place, and so does a decode
        // failure, because the catch below swallows every exception.
        Iterable presetsList = EmptyList.INSTANCE;
        if (presetsJson != null) {
            try {
                TextFormat json = helper.json;
                presetsList = (List) json.decode(new SerializerWrapper(Preset.Companion.serializer(), (byte) 0), presetsJson);
            } catch (Exception e) {
            }
        }
        for (Object element : presetsList) {
            Preset course = (Preset) element;
            String name = course.name.toLowerCase(Locale.ROOT);
            String lowercaseName = StringsKt.trim(name).toString();
            boolean isAssistant = Intrinsics.areEqual(lowercaseName, "digital assistant");
            if (isAssistant) {
                return course;
            }
        }
        return null;
    }

    /**
     * Builds the main UI and applies one-time setup. Each setup step is guarded by its own stored
     * boolean, so it runs once per install. The chat fragment is added only if the container is
     * empty, and the same intent extras handled in onNewIntent are then processed for the launch
     * intent.
     */
    public final void initContent() {
        int layoutResId = 2131558429;
        this.setContentView(layoutResId);
        // Notification permission has only been a runtime permission since API 33. Older devices
        // skip the request.
        if (Build.VERSION.SDK_INT >= 33) {
            Context ctx = (Context) this;
            String permission = "android.permission.POST_NOTIFICATIONS";
            int result = ContextCompat.checkSelfPermission(ctx, permission);
            if (result != 0) {
                ActivityResultLauncherImpl launcherImpl = this.launcher;
                launcherImpl.launch2(permission);
            }
        }
        SharedPreferencesHelper prefsHelper = new SharedPreferencesHelper(this);
        SharedPreferences prefs = prefsHelper.prefs;
        String defaultModelsSeeded = "default_models_seeded";
        // The default models are appended to whatever the user already has rather than replacing
        // it, and then the seeded flag is written. apply() saves in the background, and a second
        // launch reads the flag from the in-memory preferences, so it does not seed twice.
        if (!prefs.getBoolean(defaultModelsSeeded, false)) {
            List defaultModels = Arrays.asList(new ModelInfo[]{new ModelInfo("OpenAI: ChatGPT-4o", "openai/chatgpt-4o-latest", true, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("MoonshotAI: Kimi K2", "moonshotai/kimi-k2", false, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("xAI: Grok 3", "x-ai/grok-3", false, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("Mistral: Mistral Medium 3", "mistralai/mistral-medium-3", true, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("Deepseek: R1 0528", "deepseek/deepseek-r1-0528", false, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("Deepseek: V3 0324", "deepseek/deepseek-chat-v3-0324", false, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("Qwen: Qwen3 235B A22B Instruct 2507", "qwen/qwen3-235b-a22b-2507", false, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("Baidu: ERNIE 4.5 300B A47B", "baidu/ernie-4.5-300b-a47b", false, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("Google: Gemini 2.5 Flash", "google/gemini-2.5-flash", true, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("Google: Gemini 2.5 Pro", "google/gemini-2.5-pro", true, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("xAI: Grok 4", "x-ai/grok-4", true, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("OpenAI: GPT-4.1", "openai/gpt-4.1", true, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("Anthropic: Claude Sonnet 4", "anthropic/claude-sonnet-4", true, false, false, false, false, 0L, false, false, false, 2040), new ModelInfo("Perplexity: Sonar Pro", "perplexity/sonar-pro", false, false, false, false, false, 0L, false, false, false, 2040)});
            List existing = prefsHelper.getModels();
            existing.addAll(defaultModels);
            prefsHelper.setModels(existing);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(defaultModelsSeeded, true);
            editor.apply();
        }
        SharedPreferences prefs2 = prefsHelper.prefs;
        String defaultSysMsgsSeeded = "default_system_messages_seeded";
        // Same once-only pattern as the models: two default system messages are appended to a
        // mutable copy of the stored list, and then the flag is set.
        if (!prefs2.getBoolean(defaultSysMsgsSeeded, false)) {
            List defaultMessages = Arrays.asList(new SelectableItem[]{new SelectableItem("Spelling Corrector", "Correct the spelling and grammar of the following text. Only provide the corrected text, without any additional commentary or explanation.", false, 8), new SelectableItem("Summarizer", "Summarize the following text. Provide a concise summary, without any additional commentary or explanation. Markdown rendering is supported in your response", false, 8)});
            ArrayList existing = CollectionOps.toMutableList(prefsHelper.getSystemMessages());
            existing.addAll(defaultMessages);
            prefsHelper.setSystemMessages(existing);
            SharedPreferences.Editor editor = prefs2.edit();
            editor.putBoolean(defaultSysMsgsSeeded, true);
            editor.apply();
        }
        SharedPreferences prefs3 = prefsHelper.prefs;
        String migratedKey = "migrated_maverick_to_openrouter";
        // The one-time migration points a selection equal to the old model id at the new id. It
        // then strips every stored model whose id matches removeId, ignoring case.
        if (!prefs3.getBoolean(migratedKey, false)) {
            String mavId = "meta-llama/llama-4-maverick";
            boolean currentSelected = prefsHelper.getSelectedModelId().equals(mavId);
            if (currentSelected) {
                String newId = "openrouter/free";
                prefsHelper.setSelectedModelId(newId);
            }
            List models = prefsHelper.getModels();
            int originalSize = models.size();
            String removeId = "openrouter/free";
            // Remove every stored model whose id matches removeId, ignoring case
            if (!(models instanceof RandomAccess)) {
                if (models instanceof KotlinCollectionMarker && !(models instanceof MutableIterableMarker)) {
                    TypeCasts.throwCastException(models, "kotlin.collections.MutableIterable");
                    throw null;
                }
                Iterator iterator = models.iterator();
                while (iterator.hasNext()) {
                    ModelInfo model = (ModelInfo) iterator.next();
                    if (StringExt.equalsIgnoreCase(model.modelId, removeId, true)) {
                        iterator.remove();
                    }
                }
            } else {
                // Move the kept models to the front, then cut off the tail
                int lastIndex = models.size() - 1;
                int writeIndex = 0;
                for (int readIndex = 0; readIndex <= lastIndex; readIndex++) {
                    Object element = models.get(readIndex);
                    ModelInfo model = (ModelInfo) element;
                    if (!StringExt.equalsIgnoreCase(model.modelId, removeId, true)) {
                        if (writeIndex != readIndex) {
                            models.set(writeIndex, element);
                        }
                        writeIndex++;
                    }
                }
                // The loop removes from the end, so every remove touches the last element and no
                // later indices shift.
                for (int index = models.size() - 1; index >= writeIndex; index--) {
                    models.remove(index);
                }
            }
            // The model list is only written back when something was removed, so a list that needs
            // no change is not rewritten.
            boolean wasRemoved = models.size() < originalSize;
            if (wasRemoved) {
                prefsHelper.setModels(models);
            }
            SharedPreferences.Editor editor = prefs3.edit();
            editor.putBoolean(migratedKey, true);
            // commit() writes synchronously, so the migration flag is on disk before the rest of
            // startup continues.
            editor.commit();
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        int containerId = 2131362158;
        Fragment existing = fragmentManager.findFragmentById(containerId);
        // After a recreation the fragment manager has already restored the chat fragment into the
        // container. A new one is created only when the container is empty, which avoids two
        // stacked chat fragments.
        if (existing == null) {
            ChatFragment chatFragment = new ChatFragment();
            Bundle args = new Bundle();
            Intent intent = this.getIntent();
            // Plain-text shares hand their text to the new fragment as an argument, while assist
            // and voice-command launches set start_stt_on_launch.
            boolean isSendWithText = Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.SEND");
            if (isSendWithText) {
                String mimeType = "text/plain";
                if (mimeType.equals(this.getIntent().getType())) {
                    String sharedText = this.getIntent().getStringExtra("android.intent.extra.TEXT");
                    args.putString("shared_text", sharedText);
                }
            }
            Collection actions = Arrays.asList(new String[]{"android.intent.action.ASSIST", "android.intent.action.VOICE_COMMAND"});
            Intent intent2 = this.getIntent();
            String action = intent2 != null ? intent2.getAction() : null;
            boolean isVoiceAction = actions.contains(action);
            if (isVoiceAction) {
                String sttKey = "start_stt_on_launch";
                args.putBoolean(sttKey, true);
            }
            chatFragment.setArguments(args);
            FragmentManager manager = this.getSupportFragmentManager();
            TransactionBuilder transaction = new TransactionBuilder(manager);
            String tag = "ChatFragment";
            transaction.add(2131362158, chatFragment, tag, 1);
            // This guard throws through Errors.illegalState if the transaction is already marked
            // for the back stack. Otherwise the fragment is committed without being added to the
            // back stack.
            boolean added = transaction.onBackStack;
            if (added) {
                String err = "This transaction is already being added to the back stack";
                Errors.illegalState(err);
                return;
            } else {
                transaction.committed = false;
                transaction.commitInternal(false, false);
            }
        }
        Collection triggerActions = Arrays.asList(new String[]{"android.intent.action.ASSIST", "android.intent.action.VOICE_COMMAND"});
        Intent triggerIntent = this.getIntent();
        String triggerAction = triggerIntent != null ? triggerIntent.getAction() : null;
        boolean isTrigger = triggerActions.contains(triggerAction);
        // Assist and voice-command launches apply the "digital assistant" preset when one is
        // stored. A launch without such a preset just shows the chat.
        if (isTrigger) {
            Preset preset = this.findAssistantPreset();
            if (preset != null) {
                ViewModelInitializer initializer = new ViewModelInitializer(this, (byte) 0);
                KClass viewModelClass = Reflection.getOrCreateKotlinClass(AppContext.class);
                ViewModelInitializer viewModelStore = new ViewModelInitializer(this, (byte) 1);
                ViewModelInitializer factoryProducer = new ViewModelInitializer(this, (byte) 2);
                LazyViewModel lazyViewModel = new LazyViewModel(viewModelClass, viewModelStore, initializer, factoryProducer);
                PresetApplier.apply(this, (AppContext) lazyViewModel.getValue(), preset);
                ((AppContext) lazyViewModel.getValue()).onPresetApplied();
            }
        }
        ViewModelInitializer initializer = new ViewModelInitializer(this, (byte) 3);
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(AppContext.class);
        ViewModelInitializer viewModelStore = new ViewModelInitializer(this, (byte) 4);
        ViewModelInitializer factoryProducer = new ViewModelInitializer(this, (byte) 5);
        LazyViewModel lazyViewModel = new LazyViewModel(viewModelClass, viewModelStore, initializer, factoryProducer);
        Intent intent3 = this.getIntent();
        // Runs after the chat fragment transaction has been committed, and the autosend and
        // input-only blocks below likewise follow the preset handling.
        this.applyPresetFromIntent(intent3);
        boolean autoSend = this.getIntent().getBooleanExtra("autosend", false);
        // Autosend takes priority over input_only, and clear_chat is only honoured when
        // shared_text is present. This mirrors the handling in onNewIntent.
        if (autoSend) {
            String sharedText = this.getIntent().getStringExtra("shared_text");
            if (sharedText != null) {
                boolean clearChat = this.getIntent().getBooleanExtra("clear_chat", false);
                if (clearChat) {
                    ((AppContext) lazyViewModel.getValue()).clearChat();
                }
                ((AppContext) lazyViewModel.getValue()).sendMessage(sharedText);
            }
        } else {
            boolean inputOnly = this.getIntent().getBooleanExtra("input_only", false);
            if (inputOnly) {
                String sharedText = this.getIntent().getStringExtra("shared_text");
                if (sharedText != null) {
                    boolean clearChat = this.getIntent().getBooleanExtra("clear_chat", false);
                    if (clearChat) {
                        ((AppContext) lazyViewModel.getValue()).clearChat();
                    }
                    ((AppContext) lazyViewModel.getValue()).setInputText(sharedText);
                    Toast.makeText(this, new SharedPreferencesHelper(this).getSettings().text, Toast.LENGTH_SHORT).show();
                }
            }
        }
        // The shared text is removed from the stored intent so that later reads of this intent do
        // not act on it again.
        this.getIntent().removeExtra("shared_text");
        // The callback is registered with this activity as its lifecycle owner, so it is active
        // only while the activity is at least started.
        this.getOnBackPressedDispatcher().addCallback(this, new BackPressedCallback(this));

        // The service is started only when its static running flag is false. Any exception from
        // starting it is swallowed, so a failed start never blocks the UI.
        boolean isServiceRunning = ForegroundService.isRunning;
        if (!isServiceRunning) {
            try {
                Intent serviceIntent = new Intent((Context) this, ForegroundService.class);
                this.startForegroundService(serviceIntent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies a stored preset named by the intent, but only if its model and its system message
     * still exist. The model is matched by id, ignoring case. The system message must match both
     * title and text exactly. Each failure shows a long toast and leaves the view model unchanged.
     */
    public final void applyPresetFromIntent(Intent intent) {
        boolean applyPreset = intent.getBooleanExtra("apply_preset", false);
        if (applyPreset) {
            String presetId = intent.getStringExtra("preset_id");
            // Without a preset id, a set apply_preset flag does nothing, and the flag is left in
            // the intent.
            if (presetId != null) {
                Preset preset = new PresetStore(this).findPreset(presetId);
                if (preset == null) {
                    String msg = "Preset not found (ID: " + presetId + ")";
                    Context context = this;
                    Toast.makeText(context, (CharSequence) msg, Toast.LENGTH_LONG).show();
                    return;
                }
                String modelId = preset.modelId;
                SelectableItem systemMessage = preset.systemMessage;
                ViewModelInitializer initializer = new ViewModelInitializer(this, (byte) 6);
                KClass viewModelClass = Reflection.getOrCreateKotlinClass(AppContext.class);
                ViewModelInitializer viewModelStore = new ViewModelInitializer(this, (byte) 7);
                ViewModelInitializer factoryProducer = new ViewModelInitializer(this, (byte) 8);
                LazyViewModel lazyViewModel = new LazyViewModel(viewModelClass, viewModelStore, initializer, factoryProducer);
                SharedPreferencesHelper helper = new SharedPreferencesHelper(this);
                // Creates the view model before the lookups below
                AppContext viewModel = (AppContext) lazyViewModel.getValue();
                List builtIn = AppContext.getBuiltInModels();
                List userModels = helper.getModels();
                // Built-in models come first, so when a user model has the same id in a different
                // case, the built-in entry is the one kept. Only the first occurrence of each
                // lower-cased id survives.
                ArrayList combined = CollectionOps.plus(builtIn, userModels);
                ArrayList distinctBy = new ArrayList();
                HashSet seen = new HashSet();
                for (Object element : combined) {
                    String lowercaseId = ((ModelInfo) element).modelId.toLowerCase(Locale.ROOT);
                    if (seen.add(lowercaseId)) {
                        distinctBy.add(element);
                    }
                }
                List uniqueModels = distinctBy;
                boolean uniqueModels2 = !uniqueModels.isEmpty();
                // An empty combined list skips the search and falls to the "no longer exists"
                // toast at the end.
                if (uniqueModels2) {
                    Iterator index = uniqueModels.iterator();
                    while (true) {
                        boolean exists = index.hasNext();
                        if (!exists) {
                            String msg = "Preset not applied: Model \"" + modelId + "\" no longer exists.";
                            Context context = this;
                            Toast.makeText(context, (CharSequence) msg, Toast.LENGTH_LONG).show();
                            return;
                        }
                        Object next = index.next();
                        ModelInfo course = (ModelInfo) next;
                        String courseModelId = course.modelId;
                        boolean matches = StringExt.equalsIgnoreCase(courseModelId, modelId, true);
                        if (matches) {
                            // The candidates are the value returned by getSystemMessageType,
                            // followed by the stored system messages. A preset fails here if its
                            // message was renamed, or its text edited, after it was saved.
                            ArrayList systemMessages = CollectionOps.plus(Collections.singletonList(helper.getSystemMessageType()), helper.getSystemMessages());
                            Iterator iterator = systemMessages.iterator();
                            while (true) {
                                boolean hasNext = iterator.hasNext();
                                if (!hasNext) {
                                    String msg = "Preset not applied: System message \"" + systemMessage.title + "\" no longer exists.";
                                    Context context = this;
                                    Toast.makeText(context, (CharSequence) msg, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                Object next2 = iterator.next();
                                SelectableItem selectableItem = (SelectableItem) next2;
                                String systemTitle = selectableItem.title;
                                String systemText = selectableItem.text;
                                boolean titleMatches = Intrinsics.areEqual(systemTitle, systemMessage.title);
                                boolean textMatches = Intrinsics.areEqual(systemText, systemMessage.text);
                                boolean hasNext2 = titleMatches && textMatches;
                                // Once both checks pass, the preset is applied and the view model
                                // is notified. Any shared_text is then cleared, sent or placed
                                // according to the preset-specific extras, which are separate from
                                // the plain autosend and input_only extras.
                                if (hasNext2) {
                                    PresetApplier.apply(this, (AppContext) lazyViewModel.getValue(), preset);
                                    ((AppContext) lazyViewModel.getValue()).onPresetApplied();
                                    String sharedText = intent.getStringExtra("shared_text");
                                    if (sharedText != null) {
                                        boolean clearChat = intent.getBooleanExtra("clear_chat", false);
                                        if (clearChat) {
                                            ((AppContext) lazyViewModel.getValue()).clearChat();
                                        }
                                        boolean autoSend = intent.getBooleanExtra("autosend_preset", false);
                                        if (autoSend) {
                                            ((AppContext) lazyViewModel.getValue()).sendMessage(sharedText);
                                        } else {
                                            boolean inputOnly = intent.getBooleanExtra("input_only_preset", false);
                                            if (inputOnly) {
                                                ((AppContext) lazyViewModel.getValue()).setInputText(sharedText);
                                            }
                                        }
                                    }
                                    // The apply_preset flag is removed only on success, so a later
                                    // call with the same intent will not apply the preset again. A
                                    // failed attempt keeps the flag.
                                    String extraKey = "apply_preset";
                                    intent.removeExtra(extraKey);
                                    return;
                                }
                            }
                        }
                    }
                }
                String msg = "Preset not applied: Model \"" + modelId + "\" no longer exists.";
                Toast.makeText(this, (CharSequence) msg, Toast.LENGTH_LONG).show();
            }
        }
    }
}
