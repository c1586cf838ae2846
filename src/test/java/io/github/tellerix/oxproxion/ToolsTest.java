/*
 * Runs whole chat turns with tools enabled against the local Python chat server, reporting 12.5
 * credits. openChat starts the server, routes every HTTP call of the view model to it, records
 * request bodies and turns tools on. Tests then send text through ask or the send button.
 * waitUntil drains the main looper until the reply arrives. The after hook stops the server and
 * clears preferences.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatFragment;
import unnamed.ChatHttp;
import unnamed.ChatMessage2;
import unnamed.SharedPreferencesHelper;

/** The model's tools through a chat turn: the stand-in asks for the tool the message names, then quotes its result. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    /**
     * Set only in openChat, so every test must call openChat first; otherwise the after hook
     * throws a NullPointerException.
     */
    private Process server;
    private ChatFragment chat;
    /**
     * Request bodies in send order, so index 0 is the first chat request of the test; JUnit's new
     * instance per test starts it empty.
     */
    private final List<String> requests = new java.util.ArrayList<>();

    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        // Resets the process-wide view model factory so that view models bind to this test's
        // application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServerAndClearSettings() {
        server.destroy();
        // Clearing with commit keeps keys and toggles set here out of later tests.
        settings().prefs.edit().clear().commit();
    }

    /**
     * Builds a new helper over the view model's application on every call, so it reads current
     * values; it needs chat, so it works only after openChat.
     */
    private SharedPreferencesHelper settings() {
        return new SharedPreferencesHelper(chat.viewModel().getApplication());
    }

    /** Opens the chat with tools on, streaming off, and the hosted API and Brave Search going to the stand-in. */
    private void openChat(String braveKey) throws IOException {
        server = new ProcessBuilder("python3", new File("stubs/chat_server.py").getAbsolutePath(), "--port", "0", "--credits", "12.5").start();
        // The server picks a free port and prints it after "listening on " on its first line.
        String stub = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().substring("listening on ".length());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Requests without a body pass through unrecorded, so requests holds only bodies. The
        // encoded query is appended to the rewritten URL, so query parameters still reach the
        // server.
        chat.viewModel().httpClient = ChatHttp.client(c -> {
            if (c.request().body() != null) {
                okio.Buffer body = new okio.Buffer();
                c.request().body().writeTo(body);
                requests.add(body.readUtf8());
            }
            return c.proceed(c.request().newBuilder()
                .url(HttpUrl.get(stub + c.request().url().encodedPath() + (c.request().url().encodedQuery() == null ? "" : "?" + c.request().url().encodedQuery()))).build());
        });
        settings().prefs.edit().putString("openrouter_api_key", "key").putString("brave_search_api_key", braveKey).commit();
        // Streaming is off so that each turn ends in whole messages; the streamed test turns it
        // back on.
        chat.viewModel().streamingEnabled.setValue(false);
        // A single click turns tools on, which the credits test confirms through the button's
        // selected state.
        chat.requireView().findViewById(R.id.tools_button).performClick();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 rounds of 10 ms, about ten seconds, draining the main looper each round
        // because replies are posted to the main thread. The final drain and assert make a timeout
        // fail here.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Sends the message and gives the model's final reply, once it quotes the tool's result. */
    private String ask(String text) throws InterruptedException {
        chat.chatEditText.setText(text);
        chat.sendButton.performClick();
        // The earlier tool-call and tool messages do not match the prefix, so this returns only
        // once the final reply quoting the tool result has arrived.
        waitUntil(() -> last().startsWith("Tool result: "));
        return last().substring("Tool result: ".length());
    }

    private String last() {
        List<ChatMessage2> messages = chat.viewModel().messages.getValue();
        // The content is a JSON element, and toString gives JSON text, so a string comes back
        // quoted. The regex strips only the outer quotes, leaving inner escapes such as \" in
        // place.
        return ChatHttp.json.decodeFromJsonElement(kotlinx.serialization.json.JsonElementSerializer.INSTANCE, messages.get(messages.size() - 1).content).toString().replaceAll("^\"|\"$", "");
    }

    @Test
    public void creditsToolShowsTheAccountsCredits() throws Exception {
        openChat("brave");
        assertEquals("Remaining credits: 12.4990", ask("check_credits please"));
        assertTrue(ShadowToast.showedToast("Remaining Credits: 12.4990"));
        // The messages are the user text (index 0), the tool call (1), the tool result (2) and the
        // reply, so index 2 must have the tool role.
        assertEquals("tool", chat.viewModel().messages.getValue().get(2).role);
        assertTrue(chat.requireView().findViewById(R.id.tools_button).isSelected());
    }

    @Test
    public void streamedToolCallRunsTheToolAndTheReplyTakesThePlaceholdersPlace() throws Exception {
        openChat("brave");
        chat.viewModel().streamingEnabled.setValue(true);
        chat.chatEditText.setText("check_credits streamed");
        chat.sendButton.performClick();
        // Two requests are needed: the first gets the tool call and the second carries its result;
        // streaming must also have ended before the check.
        waitUntil(() -> requests.size() == 2 && !chat.viewModel().isStreaming.getValue() && last().startsWith("Tool result: "));
        assertEquals("Tool result: Remaining credits: 12.4990", last());
        List<ChatMessage2> messages = chat.viewModel().messages.getValue();
        // Exactly four messages means the streaming placeholder was replaced and not kept as an
        // extra entry.
        assertEquals(4, messages.size());
        assertTrue(messages.get(1).toolCalls.toString(), messages.get(1).toolCalls.toString().contains("\"name\":\"check_credits\""));
        assertEquals("tool", messages.get(2).role);
    }

    @Test
    public void newsAndPlacesToolsSearchBraveAndNeedItsKey() throws Exception {
        openChat("brave");
        String news = ask("search_news rust");
        // The escaped quotes come from the JSON text that last returns.
        assertTrue(news, news.startsWith("## Brave News Results for: \\\"search_news rust\\\""));
        assertTrue(news, news.contains("### 1. Search_News news 1 🚨 BREAKING"));
        String places = ask("search_places cafe");
        assertTrue(places, places.contains("Search_Places place 1"));

        // With the search key emptied, the search fails with status 401, and that error text
        // becomes the tool result the model quotes.
        settings().prefs.edit().putString("brave_search_api_key", "").commit();
        assertTrue(ask("search_news again").startsWith("Brave News Error: 401"));
    }

    @Test
    public void locationToolReadsTheLocationAndStopsItsUpdates() throws Exception {
        openChat("brave");
        LocationManager locations = (LocationManager) chat.requireContext().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = shadowOf(locations);
        // The GPS provider is enabled and fine location is granted so the tool can register a GPS
        // update request.
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(chat.requireActivity().getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        chat.chatEditText.setText("get_location now");
        chat.sendButton.performClick();
        // Waits for the tool to register its request, so the simulated fix below reaches a
        // listener.
        waitUntil(() -> !shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        shadow.simulateLocation(fix);
        waitUntil(() -> last().startsWith("Tool result: "));
        assertTrue(last(), last().contains("latitude 48.85, longitude 2.35"));
        // The request list is empty again after the fix, so the tool has removed its listener.
        assertTrue(shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        chat.chatEditText.setText("get_location again");
        chat.sendButton.performClick();
        waitUntil(() -> !shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // Advancing the main looper clock 31 seconds with no fix passes the tool's timeout. The
        // reply must report the timeout, and the request must still be removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitUntil(() -> last().equals("Tool result: Location request timed out."));
        assertTrue(shadow.getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void webSearchRequestCarriesTheWebPluginWithItsMostResultsAndTurnsOffAfterSending() throws Exception {
        openChat("brave");
        // Engine and maximum uses are read from preferences and must show up in the web_fetch tool
        // of the first request.
        settings().prefs.edit().putString("web_fetch_engine", "exa").putInt("web_fetch_max_uses", 3).commit();
        // A long press on the web button picks the most results: the third row, "3 results".
        chat.webSearchButton.performLongClick();
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        limit.getListView().performItemClick(null, 2, 2);
        limit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the main looper so the confirmed limit is applied before web search is switched
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        // A plain click then turns web search on for the next send.
        chat.requireView().findViewById(R.id.web_search_button).performClick();
        assertTrue(chat.webSearchButton.isSelected());
        ask("check_credits with the web");
        // Three results comes from the row picked in the long-press dialog.
        assertTrue(requests.get(0), requests.get(0).contains("\"plugins\":[{\"id\":\"web\",\"max_results\":3}]"));
        assertTrue(requests.get(0), requests.get(0).contains("{\"type\":\"openrouter:web_fetch\",\"parameters\":{\"engine\":\"exa\",\"max_uses\":3}}"));
        // Draining once more lets the posted reset run. Checking with a default of true ensures
        // the preference was actually written false, not merely absent.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chat.webSearchButton.isSelected());
        assertFalse(settings().prefs.getBoolean("web_search_enabled", true));
    }
}
