/*
 * Checks how the text chooser and preset launch intents change the stored system message and model
 * and the open chat. Each test first launches MainActivity, often sends it to the background, then
 * opens ChooserActivity for some text and drives its dialog. The intent the chooser starts is then
 * handed back to the same main activity. Results are read from shared preferences, toasts, the
 * chat fragment and the AppContext view model.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContext;
import unnamed.ChatAdapter;
import unnamed.ChatHttp;
import unnamed.ChatFragment;
import unnamed.PresetStore;
import unnamed.Preset;
import unnamed.SelectableItem;
import unnamed.SharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class SystemMessagesTest {
    /**
     * Robolectric creates this application anew for each test, so preferences read through it hold
     * nothing written by other tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Android keeps one view model factory per process; each test has its own application. */
    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        // The private static field has no reset method, so it is cleared by reflection. If the
        // field were renamed, getDeclaredField would throw and every test would fail in setup.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Clears earlier recorded starts first, so that getNextStartedActivity afterwards sees only
     * what the chooser starts. The chooser then gets a plain-text PROCESS_TEXT intent, the form in
     * which selected text arrives.
     */
    private ChooserActivity chooseFor(String text) {
        shadowOf(app).clearNextStartedActivities();
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        return Robolectric.buildActivity(ChooserActivity.class, intent).setup().get();
    }

    /**
     * Depth-first search in child order for the first ListView under the view. It returns null
     * when there is none, and the callers then fail with a NullPointerException.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Drains the main looper after the click, so that work the click posts, such as dismissal,
     * activity starts and toasts, has run before the asserts.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void systemMessageChosenForSelectedTextGoesToTheOpenChat() {
        // Pausing and stopping leaves the chat in the background, as when the user selects text in
        // another app, so the later newIntent reaches this same activity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        main.pause().stop();

        ChooserActivity chooser = chooseFor("teh text");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = listIn(dialog.getWindow().getDecorView());
        // With nothing chosen yet, the dialog checks the Default row. Row 1 is therefore the first
        // stored system message, which is read back below as Spelling Corrector.
        assertEquals("Default", list.getItemAtPosition(list.getCheckedItemPosition()));
        list.performItemClick(null, 1, 1);
        // The neutral button stores the choice and hands the text to MainActivity without sending
        // it; the positive button, used in the next test, sends it.
        press(dialog, DialogInterface.BUTTON_NEUTRAL);

        SelectableItem corrector = (SelectableItem) new SharedPreferencesHelper(app).getSystemMessages().get(0);
        assertEquals("Spelling Corrector", corrector.title);
        assertEquals(corrector, new SharedPreferencesHelper(app).getSelectedSystemMessage());
        assertTrue(chooser.isFinishing());

        Intent handedOn = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), handedOn.getComponent().getClassName());
        // The handed-on intent goes to the existing stopped activity, which is then restarted and
        // resumed. The toast shows the chosen message's text, and the text lands in the chat
        // input.
        main.newIntent(handedOn).restart().resume();
        assertEquals(corrector.text, ShadowToast.getTextOfLatestToast());
        ChatFragment chat = (ChatFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("teh text", chat.chatEditText.getText().toString());
        assertEquals(corrector, new ViewModelProvider(main.get()).get(AppContext.class).activeSystemMessage.getValue());
    }

    @Test
    public void chooserSendAsksTheOpenChatWithTheChosenSystemMessage() throws Exception {
        // Port 0 lets the OS choose a free port. The script must print "listening on " followed by
        // that port as its first line, and the port is read back from it.
        Process server = new ProcessBuilder("python3", new java.io.File("stubs/chat_server.py").getAbsolutePath(), "--port", "0").start();
        try {
            String stub = "http://127.0.0.1:" + new java.io.BufferedReader(new java.io.InputStreamReader(server.getInputStream())).readLine().substring("listening on ".length());
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
            AppContext chat = new ViewModelProvider(main.get()).get(AppContext.class);
            List<String> requests = new ArrayList<>();
            // Every request body is recorded and the request is resent to the local server with
            // the same path, so nothing leaves the machine.
            chat.httpClient = ChatHttp.client(c -> {
                okio.Buffer body = new okio.Buffer();
                c.request().body().writeTo(body);
                requests.add(body.readUtf8());
                return c.proceed(c.request().newBuilder().url(stub + c.request().url().encodedPath()).build());
            });
            // The chat needs an API key in preferences; commit writes it synchronously before the
            // chooser runs.
            new SharedPreferencesHelper(app).prefs.edit().putString("openrouter_api_key", "key").commit();
            main.pause().stop();

            ChooserActivity chooser = chooseFor("teh text");
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            listIn(dialog.getWindow().getDecorView()).performItemClick(null, 1, 1);
            press(dialog, DialogInterface.BUTTON_POSITIVE);
            main.newIntent(shadowOf(chooser).getNextStartedActivity()).restart().resume();
            // Polls at most 500 times, 10 ms apart, draining the main looper each round, until
            // there are two messages and streaming has stopped. A timeout does not fail here; it
            // leaves the assertions below to fail.
            for (int i = 0; i < 500 && (chat.messages.getValue().size() < 2 || Boolean.TRUE.equals(chat.isStreaming.getValue())); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            SelectableItem corrector = (SelectableItem) new SharedPreferencesHelper(app).getSystemMessages().get(0);
            // The first request must carry the chosen message as a system entry, with its text
            // JSON-escaped exactly as JSONObject.quote does it. The whole body is given as the
            // failure text.
            assertTrue(requests.get(0), requests.get(0).contains("{\"role\":\"system\",\"content\":" + org.json.JSONObject.quote(corrector.text) + "}"));
            // The server echoes the user text after "You said: ", so index 1 is its reply to the
            // handed-on text.
            assertEquals("You said: teh text", ChatAdapter.textOf(chat.messages.getValue().get(1).content));
            ChatFragment screen = (ChatFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // A chat reached from the chooser shows the back button and hides the home button.
            assertEquals(View.GONE, screen.homeButton.getVisibility());
            assertEquals(View.VISIBLE, screen.backButton.getVisibility());
        } finally {
            // Destroying the server in finally stops the Python process even when an assertion
            // fails.
            server.destroy();
        }
    }

    @Test
    public void chooserWithTheStoredMessageGoneSavesNothing() {
        Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        // This message is not in the stored list, so the dialog finds no row to check.
        SelectableItem gone = new SelectableItem("Gone", "Deleted since.", false);
        new SharedPreferencesHelper(app).setSelectedSystemMessage(gone);

        ChooserActivity chooser = chooseFor("some text");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(ListView.INVALID_POSITION, listIn(dialog.getWindow().getDecorView()).getCheckedItemPosition());
        // Pressing the positive button with nothing checked must keep the stored selection, start
        // no activity, and still close the dialog and finish the chooser.
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(gone, new SharedPreferencesHelper(app).getSelectedSystemMessage());
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertFalse(dialog.isShowing());
        assertTrue(chooser.isFinishing());
    }

    private void launchWithPreset(String id) {
        Robolectric.buildActivity(MainActivity.class, launcherIntent().putExtra("apply_preset", true).putExtra("preset_id", id)).setup();
    }

    @Test
    public void presetFromIntentAppliesOnlyWhenItsModelAndSystemMessageExist() {
        Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        // Index 1 is the second stored system message, so this preset's message does exist.
        SelectableItem summarizer = (SelectableItem) new SharedPreferencesHelper(app).getSystemMessages().get(1);
        // The first two presets each lack one part, a model or a system message, and the third has
        // both; each preset is then launched by its id.
        new PresetStore(app).save(Arrays.asList(
                new Preset("gone-model", "Old model", "vendor/retired", summarizer),
                new Preset("gone-message", "Old message", "x-ai/grok-4", new SelectableItem("Poet", "Answer in verse.", false)),
                new Preset("fine", "Summaries", "x-ai/grok-4", summarizer)));

        launchWithPreset("gone-model");
        assertEquals("Preset not applied: Model \"vendor/retired\" no longer exists.", ShadowToast.getTextOfLatestToast());
        launchWithPreset("gone-message");
        assertEquals("Preset not applied: System message \"Poet\" no longer exists.", ShadowToast.getTextOfLatestToast());
        SharedPreferencesHelper helper = new SharedPreferencesHelper(app);
        // Neither refused preset changed anything: the default model and the Default message are
        // still selected.
        assertEquals("openrouter/free", helper.getSelectedModelId());
        assertEquals("Default", helper.getSelectedSystemMessage().title);

        launchWithPreset("fine");
        // The same helper reads the new values, because each call reads preferences afresh.
        assertEquals("x-ai/grok-4", helper.getSelectedModelId());
        assertEquals(summarizer, helper.getSelectedSystemMessage());
    }
}
