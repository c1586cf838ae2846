/*
 * Launches MainActivity under Robolectric with different intents and checks what start-up does:
 * seeding models and system messages once, moving an old model selection, the biometric gate,
 * shared text reaching the input, the Assist preset and the report of an unknown preset. The tests
 * seed the preferences file named PREFS_NAME before launch when start-up depends on it, and read
 * results back through SharedPreferencesHelper. The chat fragment is looked up in
 * fragment_container and is null while the biometric prompt holds the screen.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import unnamed.ChatFragment;
import unnamed.Preset;
import unnamed.PresetStore;
import unnamed.SelectableItem;
import unnamed.SharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's application for the current test; preferences, services and toasts are
     * observed through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Android keeps one view model factory per process; each test has its own application. */
    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private MainActivity launch(Intent intent) {
        // setup drives the activity through create, start, resume and visible before returning.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return controller.get();
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private ChatFragment chat(MainActivity activity) {
        return (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void firstLaunchShowsChatSeedsOnceAndStartsService() {
        MainActivity activity = launch(launcherIntent());
        assertNotNull(chat(activity));
        assertNotNull(chat(activity).getView());
        SharedPreferencesHelper helper = new SharedPreferencesHelper(app);
        assertEquals(14, helper.getModels().size());
        assertEquals(2, helper.getSystemMessages().size());
        // The shadow application records started services; the first one recorded is expected to
        // be ForegroundService.
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A second launch over the same preferences must leave both counts unchanged, which shows
        // the seeding ran only once.
        launch(launcherIntent());
        assertEquals(14, new SharedPreferencesHelper(app).getModels().size());
        assertEquals(2, new SharedPreferencesHelper(app).getSystemMessages().size());
    }

    @Test
    public void maverickSelectionMovesToTheFreeRouterOnce() {
        SharedPreferences prefs = app.getSharedPreferences(SharedPreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE);
        // Written before launch so that start-up sees the old id.
        prefs.edit().putString("selected_model_id", "meta-llama/llama-4-maverick").commit();
        launch(launcherIntent());
        assertEquals("openrouter/free", new SharedPreferencesHelper(app).getSelectedModelId());
        // This flag is what keeps the move from happening again on later launches.
        assertTrue(prefs.getBoolean("migrated_maverick_to_openrouter", false));
    }

    private ShadowBiometricManager biometrics() {
        return Shadow.extract(app.getSystemService(BiometricManager.class));
    }

    @Test
    public void biometricLockShowsChatOnlyAfterSuccess() {
        app.getSharedPreferences(SharedPreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean("biometric_enabled", true).commit();
        biometrics().setCanAuthenticate(true);
        MainActivity activity = launch(launcherIntent());
        // While the prompt is up, no chat fragment exists; only after a successful authentication
        // and an idle does it appear.
        assertNull(chat(activity));
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(chat(activity));
    }

    @Test
    public void biometricLockWithoutHardwareTurnsOffAndShowsChat() {
        SharedPreferences prefs = app.getSharedPreferences(SharedPreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("biometric_enabled", true).commit();
        // With authentication unavailable, start-up shows a toast, switches the lock off in the
        // preferences and opens the chat directly.
        biometrics().setCanAuthenticate(false);
        MainActivity activity = launch(launcherIntent());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Biometrics unavailable"));
        assertFalse(prefs.getBoolean("biometric_enabled", true));
        assertNotNull(chat(activity));
    }

    @Test
    public void sharedTextLandsInTheInput() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello there");
        MainActivity activity = launch(send);
        TextView input = chat(activity).chatEditText;
        assertEquals("hello there", input.getText().toString());
    }

    @Test
    public void sharedTextIsTakenOnceAndNotAgainWhenTheScreenIsRecreated() {
        // The extras "input_only", "clear_chat" and "shared_text" all travel on the launch intent,
        // which recreate hands to the new activity again.
        Intent share = launcherIntent().putExtra("input_only", true).putExtra("clear_chat", true).putExtra("shared_text", "draft");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, share).setup();
        assertEquals("draft", chat(controller.get()).chatEditText.getText().toString());
        chat(controller.get()).viewModel().messages.setValue(new java.util.ArrayList<>(Arrays.asList(
                new unnamed.ChatMessage2("user", kotlinx.serialization.json.JsonElementKt.JsonPrimitive("draft"), null, null, null, null, 124))));
        controller.recreate();
        // The one message set by hand survives recreation, so neither the clear nor the shared
        // text is applied a second time.
        assertEquals(1, chat(controller.get()).viewModel().messages.getValue().size());
    }

    @Test
    public void assistAppliesTheDigitalAssistantPreset() {
        SelectableItem summarizer = new SelectableItem("Summarizer", "Summarize.", false);
        // The preset is saved under the name "Digital Assistant". Its id "p1" appears nowhere
        // else, so the Assist launch finds it by name.
        new PresetStore(app).save(Arrays.asList(new Preset("p1", "Digital Assistant", "x-ai/grok-4", summarizer)));
        MainActivity activity = launch(new Intent(Intent.ACTION_ASSIST));
        SharedPreferencesHelper helper = new SharedPreferencesHelper(app);
        assertEquals("x-ai/grok-4", helper.getSelectedModelId());
        assertEquals(summarizer, helper.getSelectedSystemMessage());
        // The label shows the display name from the model list, not the id.
        assertEquals("xAI: Grok 4", chat(activity).modelName.getText().toString());
    }

    @Test
    public void unknownPresetIsReported() {
        // No preset with id "nope" is saved.
        Intent intent = launcherIntent().putExtra("apply_preset", true).putExtra("preset_id", "nope");
        launch(intent);
        assertEquals("Preset not found (ID: nope)", ShadowToast.getTextOfLatestToast());
    }
}
