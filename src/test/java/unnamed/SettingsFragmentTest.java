/*
 * Drives the real app under Robolectric, opening settings through the chat screen's button and
 * checking that each control writes SharedPreferences and the activity's view model, and that
 * stored values return when the screen is rebuilt. Setup clears the view model factory's singleton
 * so view models bind to this test's application. Dialogs, toasts and fragment changes are read
 * through Robolectric shadows, idling the main looper after taps so posted transactions and
 * listeners have run. AppCompat's night mode is process-wide and is reset after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.materialswitch.MaterialSwitch;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.github.tellerix.oxproxion.MainActivity;
import io.github.tellerix.oxproxion.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Built on a test's first openSettings call and reused afterwards; JUnit makes a new test
     * instance per test, so each test starts with null.
     */
    private MainActivity activity;

    @Before
    public void getPrefs() throws ReflectiveOperationException {
        // The view model factory keeps the first test's application; each test has its own.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // The field is private, hence setAccessible; passing null as the instance writes the
        // static field, so the next factory lookup builds a new factory.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences(SharedPreferencesHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @After
    public void resetNightMode() {
        // setDefaultNightMode is static state; a test that picks dark would otherwise start the
        // following tests in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Starts the app once and opens settings with the chat screen's button. */
    private View openSettings() {
        // Reusing the activity means a second call, after settings was popped, builds a new
        // settings view that can only show what was stored.
        if (activity == null) {
            activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        }
        activity.findViewById(R.id.settings_button).performClick();
        // The click only posts the fragment transaction; idling runs it so the container holds the
        // settings fragment, and requireView then throws if it has no view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
    }

    private MaterialSwitch sw(View view, int id) {
        return view.findViewById(id);
    }

    @Test
    public void settingsChangedOnTheScreenAreStoredAndShownAgain() {
        View view = openSettings();
        AppContext viewModel = new ViewModelProvider(activity).get(AppContext.class);
        MaterialSwitch markdown = sw(view, R.id.markdown_switch);
        // Markdown starts on with empty preferences; one click turns it off in storage and in
        // markdownEnabled at once, with no save step.
        assertTrue(markdown.isChecked());
        markdown.performClick();
        assertFalse(prefs.getBoolean("scroll_progress_enabled", true));
        assertEquals(Boolean.FALSE, viewModel.markdownEnabled.getValue());
        sw(view, R.id.send_on_enter_switch).performClick();
        assertTrue(new SharedPreferencesHelper(app).isSendOnEnterEnabled());

        TextView memory = view.findViewById(R.id.chat_memory_button);
        assertEquals("All messages", memory.getText().toString());
        memory.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 5 of the memory choices stores 10 in chat_memory_count and the button text
        // changes to match.
        dialog.getListView().performItemClick(null, 5, 5);
        assertEquals(10, prefs.getInt("chat_memory_count", 0));
        assertEquals("10 messages", memory.getText().toString());

        // Popping back and reopening rebuilds the screen, so these asserts read stored values
        // rather than leftover view state.
        activity.getSupportFragmentManager().popBackStackImmediate();
        view = openSettings();
        assertFalse(sw(view, R.id.markdown_switch).isChecked());
        assertTrue(sw(view, R.id.send_on_enter_switch).isChecked());
        assertEquals("10 messages", ((TextView) view.findViewById(R.id.chat_memory_button)).getText().toString());

        view.findViewById(R.id.mode_dark).performClick();
        // The dark option stores 2 in theme_mode and switches the default night mode at once; the
        // @After method undoes it.
        assertEquals(2, prefs.getInt("theme_mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void voiceRowsFollowTheProviderAndModel() {
        // Both flags start true to show that opening the screen writes them back as false; commit
        // makes them visible before the screen reads them.
        prefs.edit().putBoolean("push_to_talk_enabled", true).putBoolean("watermark_stt_enabled", true).commit();
        View view = openSettings();
        View pushToTalkRow = view.findViewById(R.id.push_to_talk_row);
        View watermarkRow = view.findViewById(R.id.watermark_row);
        // LAN is the default provider; without a model voice input is off and so are its options.
        assertEquals(View.GONE, pushToTalkRow.getVisibility());
        assertEquals(View.GONE, watermarkRow.getVisibility());
        assertFalse(prefs.getBoolean("push_to_talk_enabled", true));
        assertFalse(prefs.getBoolean("watermark_stt_enabled", true));
        assertFalse(sw(view, R.id.push_to_talk_switch).isChecked());

        ((EditText) view.findViewById(R.id.voice_model_input)).setText("whisper-1");
        // Typing a model name alone shows both rows; the text change is picked up with no focus
        // change or save.
        assertEquals(View.VISIBLE, pushToTalkRow.getVisibility());
        assertEquals(View.VISIBLE, watermarkRow.getVisibility());
        sw(view, R.id.push_to_talk_switch).performClick();
        sw(view, R.id.watermark_switch).performClick();
        assertTrue(prefs.getBoolean("push_to_talk_enabled", false));

        // Choosing off stores "off" and clears both options again, unchecking the watermark switch
        // turned on above.
        view.findViewById(R.id.voice_provider_off).performClick();
        assertEquals("off", prefs.getString("voice_input_provider", null));
        assertEquals(View.GONE, pushToTalkRow.getVisibility());
        assertFalse(prefs.getBoolean("push_to_talk_enabled", true));
        assertFalse(prefs.getBoolean("watermark_stt_enabled", true));
        assertFalse(sw(view, R.id.watermark_switch).isChecked());

        // The cloud provider needs no model.
        ((EditText) view.findViewById(R.id.voice_model_input)).setText("");
        // With the model field emptied first, cloud still shows the watermark row, unlike the
        // default LAN provider at the start.
        view.findViewById(R.id.voice_provider_cloud).performClick();
        assertEquals("cloud", prefs.getString("voice_input_provider", null));
        assertEquals(View.VISIBLE, watermarkRow.getVisibility());
    }

    @Test
    public void biometricLockTurnsOnOnlyWithBiometrics() {
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(false);
        View view = openSettings();
        MaterialSwitch biometric = sw(view, R.id.biometric_switch);
        // With no biometrics the click is undone: the switch goes back off, nothing is stored and
        // a toast explains why.
        biometric.performClick();
        assertFalse(biometric.isChecked());
        assertFalse(prefs.getBoolean("biometric_enabled", false));
        assertEquals("No biometrics available", ShadowToast.getTextOfLatestToast());

        // The same switch on the same screen then turns on, so the check runs on every click, not
        // once when the screen opens.
        biometrics.setCanAuthenticate(true);
        biometric.performClick();
        assertTrue(biometric.isChecked());
        assertTrue(prefs.getBoolean("biometric_enabled", false));
    }

    @Test
    public void licensesListTheLibrariesAndOpenOnesText() {
        openSettings().findViewById(R.id.licenses_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.LinearLayout list = activity.findViewById(R.id.licenses_list);
        TextView gson = (TextView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("Gson", gson.getText().toString());
        gson.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row replaces the container's fragment with a LicenseDetailFragment; the idle
        // above runs that transaction.
        LicenseDetailFragment detail = (LicenseDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("Apache License 2.0 (https://www.apache.org/licenses/LICENSE-2.0)", ((TextView) detail.requireView().findViewById(R.id.licenses_text)).getText().toString());
    }

    private static AlertDialog latestDialog() {
        // Idling first lets a dialog opened by posted work exist before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the row of the latest dialog's list, then its positive button. */
    private static void choose(int row) {
        AlertDialog dialog = latestDialog();
        // The row is passed as both position and id; the positive click then confirms it, and the
        // final idle lets a follow-up dialog open.
        dialog.getListView().performItemClick(null, row, row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keysTypedInSettingsAreStoredAndTheChatSendsTheOpenRouterOne() throws InterruptedException {
        View view = openSettings();
        ((EditText) view.findViewById(R.id.openrouter_api_key_input)).setText("sk-typed");
        ((EditText) view.findViewById(R.id.brave_search_api_key_input)).setText("brave-typed");
        // The Brave key is stored as soon as the text changes, without leaving the screen.
        assertEquals("brave-typed", prefs.getString("brave_search_api_key", null));
        activity.getSupportFragmentManager().popBackStackImmediate();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<String> keys = new ArrayList<>();
        // The interceptor records the Authorization header and answers 401 itself, so no network
        // is used.
        chat.viewModel().httpClient = ChatHttp.client(c -> {
            keys.add(c.request().header("Authorization"));
            return new Response.Builder().request(c.request()).protocol(Protocol.HTTP_1_1).message("").code(401)
                    .body(ResponseBody.create("{\"error\":{\"message\":\"No auth credentials found\",\"code\":401}}", MediaType.get("application/json"))).build();
        });
        chat.chatEditText.setText("hi");
        chat.sendButton.performClick();
        // Up to 500 rounds of 10 ms, about 5 s, idling the main looper each round; it stops at the
        // first recorded request, and if none comes the assert sees an empty list.
        for (int i = 0; i < 500 && keys.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(List.of("Bearer sk-typed"), keys);
    }

    @Test
    public void theThemeChosenInSettingsIsAppliedAgainAtTheNextStart() throws ReflectiveOperationException {
        // Earlier tests' activities stay known to AppCompat, which would recreate them on a change of mode.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        // Dark, as the settings screen's choice stored it in an earlier run (the mode itself lives
        // in the process only).
        prefs.edit().putInt("theme_mode", 2).commit();
        // Starting the activity applies the stored mode; 2 is the value the dark choice stores, as
        // the first test shows.
        openSettings();
        // uiMode also holds UI type bits, so only the night bits are compared.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void aWebFetchEngineChosenWithNextIsStoredWithItsFetchLimit() {
        // A long press on the web search row opens the "Web Fetch Engine" dialog.
        assertTrue(openSettings().findViewById(R.id.disable_web_search_switch).performLongClick());
        // Row 1 of the engine dialog stores "exa"; its positive button leads into the limit dialog
        // checked next.
        choose(1);
        assertEquals("exa", prefs.getString("web_fetch_engine", null));
        // the limits are offered as a list one can see
        assertTrue(latestDialog().getListView().isShown());
        // Row 3 of the limit list stores 3 in web_fetch_max_uses.
        choose(3);
        assertEquals(3, prefs.getInt("web_fetch_max_uses", 0));
    }
}
