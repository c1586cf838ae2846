/*
 * Tests the LAN settings dialog and chatting through a LAN endpoint. openChat stores a single
 * model with id "local/model" and selects it. A test fills the dialog and saves it, then compares
 * the stored preferences, the fields the dialog shows when opened again, and the rows the chat
 * list shows after a send. send waits until isStreaming is no longer true. shown lays out the
 * RecyclerView at a fixed size so that its rows exist to be read. Only the first test starts the
 * local server; the @After method tolerates its absence but needs chat to have been set.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatFragment;
import unnamed.ModelInfo;
import unnamed.SettingsDialogFragment;
import unnamed.SharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class LanSettingsTest {
    private Process server;
    private ChatFragment chat;

    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        // Clears the static view model factory so that it is rebuilt for this test's Application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServerAndClearSettings() {
        if (server != null) {
            server.destroy();
        }
        // settings() goes through chat, so every test must have called openChat.
        settings().prefs.edit().clear().commit();
    }

    /**
     * Each call makes a new helper over the application, so reads always see the current stored
     * values.
     */
    private SharedPreferencesHelper settings() {
        return new SharedPreferencesHelper(chat.viewModel().getApplication());
    }

    /** Opens the chat with a LAN model selected. */
    private void openChat() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Replaces the stored model list with one entry, then selects it by its id "local/model".
        settings().setModels(List.of(new ModelInfo("Local", "local/model", false, false, false, 0L, true, true, false)));
        chat.viewModel().setSelectedModel("local/model");
    }

    /** Opens the LAN dialog with the chat screen's button and gives its view. */
    private View openDialog() {
        chat.requireView().findViewById(R.id.lan_settings_button).performClick();
        // Idling commits the dialog fragment so that it can be found under the tag "lan_settings".
        shadowOf(Looper.getMainLooper()).idle();
        return ((SettingsDialogFragment) chat.getParentFragmentManager().findFragmentByTag("lan_settings")).requireView();
    }

    private static void type(View dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void save(View dialog) {
        dialog.findViewById(R.id.settingsSaveButton).performClick();
        // Idling lets the save and the dismissal finish before the tests read the preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String text) throws InterruptedException {
        chat.chatEditText.setText(text);
        chat.sendButton.performClick();
        // Stops once isStreaming is not TRUE, and null counts as done. When nothing is sent, as
        // with a blank endpoint, this returns after one round.
        waitUntil(() -> !Boolean.TRUE.equals(chat.viewModel().isStreaming.getValue()));
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idling and 10 ms sleeps; the closing assertion turns a timeout into
        // a failure.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** The chat rows as shown: role and text. */
    private List<String> shown() {
        RecyclerView list = chat.chatRecyclerView;
        // Measures 1080 px wide and up to 20000 px tall, then lays out, so the adapter binds rows
        // without a window. Rows below 20000 px would not be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row reads as role, colon and text, for example "You: hello lan".
            rows.add(((TextView) row.findViewById(R.id.message_role)).getText() + ": " + ((TextView) row.findViewById(R.id.message_text)).getText());
        }
        return rows;
    }

    /** Starts the stand-in (stubs/chat_server.py) wanting the key, and gives its address. */
    private String startServer(String key) throws IOException {
        // The server is started with "--key", so it wants that key on each request. As in openChat
        // elsewhere, the port is read from the first line it prints.
        server = new ProcessBuilder("python3", new File("stubs/chat_server.py").getAbsolutePath(), "--port", "0", "--key", key).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        return "http://127.0.0.1:" + line.substring("listening on ".length());
    }

    @Test
    public void savedLanSettingsShowAgainAndTheChatGoesToTheStoredEndpointWithTheKey() throws Exception {
        String endpoint = startServer("lan-key");
        openChat();

        View dialog = openDialog();
        // The endpoint is typed with a space on each side; the first assertion below expects it
        // stored trimmed.
        type(dialog, R.id.settingsEndpointEditText, " " + endpoint + " ");
        type(dialog, R.id.settingsApiKeyEditText, "lan-key");
        type(dialog, R.id.settingsModelNameEditText, "qwen3:8b");
        // The Ollama click comes last, and the stored provider "ollama" with an unchecked
        // llama.cpp box reflects that order.
        dialog.findViewById(R.id.settingsLlamaCppCheckBox).performClick();
        dialog.findViewById(R.id.settingsOllamaCheckBox).performClick();
        save(dialog);

        assertEquals(endpoint, settings().prefs.getString("lan_endpoint", null));
        assertEquals("lan-key", settings().prefs.getString("lan_api_key", null));
        assertEquals("qwen3:8b", settings().prefs.getString("lan_model_name", null));
        assertEquals("ollama", settings().prefs.getString("lan_provider", null));

        dialog = openDialog();
        assertEquals(endpoint, text(dialog, R.id.settingsEndpointEditText));
        assertEquals("lan-key", text(dialog, R.id.settingsApiKeyEditText));
        assertEquals("qwen3:8b", text(dialog, R.id.settingsModelNameEditText));
        assertTrue(((CheckBox) dialog.findViewById(R.id.settingsOllamaCheckBox)).isChecked());
        assertFalse(((CheckBox) dialog.findViewById(R.id.settingsLlamaCppCheckBox)).isChecked());
        // Cancel closes the dialog without saving, so the chat still uses the values stored
        // earlier.
        dialog.findViewById(R.id.settingsCancelButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        send("hello lan");
        // The server's reply shows that the request reached the stored endpoint and carried the
        // key it wants.
        assertEquals(List.of("You: hello lan", "Assistant: You said: hello lan"), shown());
    }

    @Test
    public void blankEndpointSendsNothingAndMalformedOneShowsTheError() throws Exception {
        openChat();
        View dialog = openDialog();
        // Whitespace alone is saved as nothing at all: no "lan_endpoint" entry rather than an
        // empty string.
        type(dialog, R.id.settingsEndpointEditText, "   ");
        save(dialog);
        assertFalse(settings().prefs.contains("lan_endpoint"));

        send("anyone there?");
        assertEquals("Please configure LAN endpoint in settings", ShadowToast.getTextOfLatestToast());
        // No request was made, so only the user's row is shown, next to the toast.
        assertEquals(List.of("You: anyone there?"), shown());

        dialog = openDialog();
        // A space in the host and a port above 65535 make the URL unparseable.
        type(dialog, R.id.settingsEndpointEditText, "http://bad host:99999");
        save(dialog);
        send("and now?");
        // The error row shows the URL the app built by appending "/v1/chat/completions" to the
        // endpoint, and it appears as the assistant's message.
        assertEquals(List.of("You: anyone there?", "You: and now?", "Assistant: Error: Fail to parse url: http://bad host:99999/v1/chat/completions"), shown());
    }
}
