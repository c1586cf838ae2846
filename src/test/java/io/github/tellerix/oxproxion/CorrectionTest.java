/*
 * Robolectric tests for text correction, reached in two ways: a long press on the chat's model
 * button, and the process-text activity that receives selected text. Each test opens a
 * MainActivity or a SpellCheckActivity and stores settings through SharedPreferencesHelper. It
 * then either swaps the view model's HTTP client for an in-process handler or starts a stub server
 * as a python3 subprocess. waitUntil pumps the main looper while background work finishes. The
 * After hook kills any server and clears the preferences, so the next test starts with empty
 * settings.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatFragment;
import unnamed.ChatHttp;
import unnamed.ModelInfo;
import unnamed.SharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class CorrectionTest {
    /**
     * Started only by the process-text test and null in the others, which is why the After hook
     * checks it.
     */
    private Process server;
    /**
     * Set by openChat; settings() reads it to choose which application's preferences to use.
     */
    private ChatFragment chat;

    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        // Reflection on the private static field that caches the shared AndroidViewModelFactory.
        // Clearing it before each test makes the next ViewModelProvider build a new factory
        // instead of one bound to an earlier test's application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServerAndClearSettings() {
        if (server != null) {
            server.destroy();
        }
        // commit writes synchronously, so the preferences are already empty when the next test
        // starts.
        settings().prefs.edit().clear().commit();
    }

    /** The settings the chat's view model reads, once the chat is open (Robolectric may hand it an earlier test's application). */
    private SharedPreferencesHelper settings() {
        // Before openChat this is the runtime application. The process-text test never opens a
        // chat, so its settings go there.
        return new SharedPreferencesHelper(chat == null ? RuntimeEnvironment.getApplication() : chat.viewModel().getApplication());
    }

    private ChatFragment openChat() {
        // setup() drives the activity through create, start and resume, so the fragment is
        // attached when it is looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return chat;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about ten seconds. Each round runs the pending main-looper
        // tasks, so results posted from background threads are delivered.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The final idle and assert make a timeout fail the test instead of falling through.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Sends the hosted API's requests to the given handler instead. */
    private static void routeHosted(ChatFragment chat, Function<JSONObject, Response.Builder> handler) {
        // The interceptor never calls proceed, so no request leaves the process. The handler's
        // builder gets the original request and HTTP/1.1 because OkHttp's Response.Builder.build
        // requires both.
        chat.viewModel().httpClient = ChatHttp.client(chain -> {
            try {
                Buffer body = new Buffer();
                // Assumes every hosted request has a body; it is parsed as JSON and handed to the
                // handler.
                chain.request().body().writeTo(body);
                return handler.apply(new JSONObject(body.readUtf8())).request(chain.request()).protocol(Protocol.HTTP_1_1).build();
            } catch (JSONException e) {
                // Interceptor.intercept may only throw IOException as a checked exception, so the
                // JSON failure is wrapped.
                throw new IOException(e);
            }
        });
    }

    /** A whole reply whose text is the last message corrected: "teh" made "the", a capital first and a full stop last. */
    private static Response.Builder corrected(JSONObject request) {
        try {
            JSONArray messages = request.getJSONArray("messages");
            // Worked example: the last message "teh cat sat" becomes "the cat sat", then "The cat
            // sat." on the next line.
            String text = messages.getJSONObject(messages.length() - 1).getString("content").replace("teh", "the");
            // charAt(0) throws on an empty string; the tests only send non-empty text.
            text = Character.toUpperCase(text.charAt(0)) + text.substring(1) + (text.endsWith(".") ? "" : ".");
            JSONObject message = new JSONObject().put("role", "assistant").put("content", text);
            // Shape: {"choices":[{"message":{"role":"assistant","content":...}}]}, a single whole
            // reply and no stream.
            JSONObject reply = new JSONObject().put("choices", new JSONArray().put(new JSONObject().put("message", message)));
            return new Response.Builder().code(200).message("OK").header("Content-Type", "application/json").body(ResponseBody.create(reply.toString(), MediaType.get("application/json")));
        } catch (JSONException e) {
            // Function cannot throw checked exceptions, so the JSON failure is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void longPressOnTheModelButtonPutsTheCorrectedTextInTheInput() throws Exception {
        ChatFragment chat = openChat();
        // Set after opening the chat, so settings() writes to the preferences of the view model's
        // application.
        settings().prefs.edit().putString("openrouter_api_key", "key").commit();
        List<JSONObject> requests = new ArrayList<>();
        routeHosted(chat, request -> {
            requests.add(request);
            return corrected(request);
        });
        chat.chatEditText.setText("teh cat sat");

        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(chat.menuButton.performLongClick());
        // The button stays selected while the correction runs, so its clearing marks the reply as
        // handled.
        waitUntil(() -> !chat.menuButton.isSelected());

        // The latest toast goes into the failure message, so any error shown during the run
        // appears when the test fails.
        assertEquals("toast: " + ShadowToast.getTextOfLatestToast(), "The cat sat.", chat.chatEditText.getText().toString());
        // The request must name the chat's active model and ask for a whole reply rather than a
        // stream.
        assertEquals(chat.viewModel().activeChatModel.getValue(), requests.get(0).getString("model"));
        assertFalse(requests.get(0).getBoolean("stream"));
    }

    @Test
    public void selectedTextComesBackCorrectedToCopyOrToReplaceTheSelection() throws Exception {
        // Port 0 lets the stub pick a free port; the first line it prints is "listening on "
        // followed by the port.
        server = new ProcessBuilder("python3", new File("stubs/chat_server.py").getAbsolutePath(), "--port", "0").start();
        // readLine blocks until the server has printed that line, so the port is known before any
        // request is made.
        String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().substring("listening on ".length());
        // One model is stored and selected, and the LAN endpoint points at the stub, so the
        // correction goes to the local server.
        settings().setModels(List.of(new ModelInfo("Local", "local/model", false, false, true, 0L, true, true, false)));
        settings().prefs.edit().putString("lan_endpoint", "http://127.0.0.1:" + port).putString("lan_provider", "ollama").commit();
        settings().setSelectedModelId("local/model");
        // The platform's process-text intent, with the selected text in EXTRA_PROCESS_TEXT.
        Intent processText = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, "teh text");

        SpellCheckActivity activity = Robolectric.buildActivity(SpellCheckActivity.class, processText).setup().get();
        TextView shown = activity.findViewById(R.id.spell_check_text);
        // "Checking…" stays shown until the reply arrives. The stub answers by echoing the text
        // after "You said: ".
        waitUntil(() -> !shown.getText().toString().equals("Checking…"));

        // The reasoning model was asked not to think (reasoning_effort "none"), so no reasoning came.
        assertEquals("You said: teh text", shown.getText().toString());
        // Copy puts the shown text on the clipboard without leaving the activity.
        activity.findViewById(R.id.spell_check_copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("You said: teh text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Replace returns the shown text as the result with RESULT_OK, then finishes.
        activity.findViewById(R.id.spell_check_replace).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("You said: teh text", shadowOf(activity).getResultIntent().getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCorrectionLeavesTheInputAsItWasAndSaysWhy() throws Exception {
        ChatFragment chat = openChat();
        // Whitespace-only input is turned away before the API key is checked, and no request is
        // made.
        chat.chatEditText.setText("   ");
        chat.menuButton.performLongClick();
        assertEquals("No text to correct", ShadowToast.getTextOfLatestToast());

        chat.chatEditText.setText("teh cat");
        chat.menuButton.performLongClick();
        // A missing key is reported before any request is sent, and the button is not left
        // selected.
        assertEquals("API Key is not set.", ShadowToast.getTextOfLatestToast());
        assertFalse(chat.menuButton.isSelected());

        settings().prefs.edit().putString("openrouter_api_key", "wrong-key").commit();
        // The handler answers 401 with a JSON error body, which should appear word for word in the
        // error toast.
        routeHosted(chat, request -> new Response.Builder().code(401).message("Unauthorized")
                .body(ResponseBody.create("{\"error\":{\"message\":\"Invalid API key\"}}", MediaType.get("application/json"))));
        chat.menuButton.performLongClick();
        waitUntil(() -> !chat.menuButton.isSelected());

        // After the failure the input keeps the uncorrected text.
        assertEquals("teh cat", chat.chatEditText.getText().toString());
        // showedToast searches every toast shown, because "Correction failed" follows the API
        // error toast and is the latest one.
        assertTrue(ShadowToast.showedToast("API Error: 401 Unauthorized - {\"error\":{\"message\":\"Invalid API key\"}}"));
        assertEquals("Correction failed", ShadowToast.getTextOfLatestToast());
    }
}
