/*
 * Runs chat exchanges end to end under Robolectric. The view model's HTTP client is swapped for
 * one whose handler answers hosted requests in-process, or requests reach a local Python server
 * started by startServer. The tests then read back each request body and the rows the chat list
 * draws. reply answers in either the whole-JSON or the streamed-event form the request asks for,
 * so one handler serves both kinds of test. send blocks until streaming is off and shown lays the
 * list out first, so assertions see settled state.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Pipe;
import okio.Okio;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatFragment;
import unnamed.ChatHttp;
import unnamed.ModelInfo;
import unnamed.SharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private Process server;
    private ChatFragment chat;

    /** The settings the chat's view model reads (Robolectric may hand it an earlier test's application). */
    private SharedPreferencesHelper settings() {
        return new SharedPreferencesHelper(chat.viewModel().getApplication());
    }

    /** Android keeps one view model factory per process; each test has its own application. */
    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        java.lang.reflect.Field instance = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServerAndClearSettings() {
        // Only tests that called startServer have a process to stop.
        if (server != null) {
            server.destroy();
        }
        settings().prefs.edit().clear().commit();
    }

    /** Starts the stand-in (stubs/chat_server.py) on a free port and gives its address. */
    private String startServer(String... args) throws IOException {
        // Port 0 lets the server pick a free port; extra arguments such as --key follow it, and
        // its first printed line, "listening on <port>", gives the address.
        List<String> command = new ArrayList<>(List.of("python3", new File("stubs/chat_server.py").getAbsolutePath(), "--port", "0"));
        command.addAll(List.of(args));
        server = new ProcessBuilder(command).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        return "http://127.0.0.1:" + line.substring("listening on ".length());
    }

    private ChatFragment openChat() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return chat;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A last drain after the condition holds lets updates queued in the final round reach the
        // views before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static void send(ChatFragment chat, String text) throws InterruptedException {
        chat.chatEditText.setText(text);
        chat.sendButton.performClick();
        // Returns once isStreaming is not true; a null value counts as not streaming.
        waitUntil(() -> !Boolean.TRUE.equals(chat.viewModel().isStreaming.getValue()));
    }

    /** What the chat list shows: each row's text, with its reasoning before it when shown. */
    private static List<String> shown(ChatFragment chat) {
        RecyclerView list = chat.chatRecyclerView;
        // Lays the list out 1080 wide and up to 20000 tall so every row is attached as a child
        // before its texts are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView reasoning = row.findViewById(R.id.reasoning_text);
            String text = ((TextView) row.findViewById(R.id.message_role)).getText() + ": " + ((TextView) row.findViewById(R.id.message_text)).getText();
            // A row reads "role: text", prefixed by its reasoning in parentheses only while the
            // reasoning view is visible.
            rows.add(reasoning.getVisibility() == View.VISIBLE ? "(" + reasoning.getText() + ") " + text : text);
        }
        return rows;
    }

    /** Sends the hosted API's requests to the given handler instead. */
    private static void routeHosted(ChatFragment chat, Function<JSONObject, Response.Builder> handler) {
        // The handler's Response is returned without calling proceed, so no connection is made.
        chat.viewModel().httpClient = ChatHttp.client(chain -> {
            try {
                Buffer body = new Buffer();
                chain.request().body().writeTo(body);
                // OkHttp's Response.Builder needs a request, protocol and message before build, so
                // they are filled in here for every handler.
                return handler.apply(new JSONObject(body.readUtf8())).request(chain.request()).protocol(Protocol.HTTP_1_1).message("").build();
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
        });
    }

    /** Answers the hosted API's requests with replies ending "stop"; the list gets each request. */
    private static List<JSONObject> answerHosted(ChatFragment chat) {
        // The list fills as requests arrive, so index 0 is the test's first send.
        List<JSONObject> requests = new ArrayList<>();
        routeHosted(chat, request -> {
            requests.add(request);
            return reply(request, "stop");
        });
        return requests;
    }

    /** A reply to the request's last message in the form it asks for: streamed word by word, or whole. */
    private static Response.Builder reply(JSONObject request, String finishReason) {
        try {
            JSONArray messages = request.getJSONArray("messages");
            // The reply echoes the last message's content, so sending "three" yields "Reply to
            // three".
            String text = "Reply to " + messages.getJSONObject(messages.length() - 1).getString("content");
            // A request without stream set to true gets one chat.completion JSON body carrying the
            // finish reason.
            if (!request.optBoolean("stream")) {
                JSONObject message = new JSONObject().put("role", "assistant").put("content", text);
                JSONObject choice = new JSONObject().put("index", 0).put("message", message).put("finish_reason", finishReason);
                JSONObject body = new JSONObject().put("model", "m").put("object", "chat.completion").put("created", 1).put("choices", new JSONArray().put(choice));
                return new Response.Builder().code(200).header("Content-Type", "application/json").body(ResponseBody.create(body.toString(), MediaType.get("application/json")));
            }
            StringBuilder events = new StringBuilder();
            // Each word becomes its own delta followed by a space: "Reply to hi" streams "Reply ",
            // "to ", "hi ", then a delta-less event with the finish reason and the [DONE] line.
            for (String word : text.split(" ")) {
                events.append(EVENT + "\"choices\":[{\"delta\":{\"content\":\"").append(word).append(" \"}}]}\n\n");
            }
            events.append(EVENT + "\"choices\":[{\"delta\":{},\"finish_reason\":\"").append(finishReason).append("\"}]}\n\ndata: [DONE]\n\n");
            return new Response.Builder().code(200).body(ResponseBody.create(events.toString(), MediaType.get("text/event-stream")));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The start of a streamed event, with the fields each one carries. */
    private static final String EVENT = "data: {\"id\":\"gen-1\",\"object\":\"chat.completion.chunk\",\"created\":1,\"model\":\"m\",";

    private static Response.Builder failing(int code, String message) {
        // The message goes between the quotes as given, becoming the body's error.message.
        return new Response.Builder().code(code).body(ResponseBody.create("{\"error\":{\"message\":\"" + message + "\",\"code\":" + code + "}}", MediaType.get("application/json")));
    }

    @Test
    public void sentMessageGetsTheLanServersReplyWithReasoning() throws Exception {
        String endpoint = startServer();
        ChatFragment chat = openChat();
        // The model is stored after the activity exists and then chosen through the view model,
        // with the LAN endpoint pointing at the Python server.
        settings().setModels(List.of(new ModelInfo("Local", "local/model", false, false, true, 0L, true, true, false)));
        settings().prefs.edit().putString("lan_endpoint", endpoint).putString("lan_provider", "ollama").commit();
        chat.viewModel().setSelectedModel("local/model");

        send(chat, "hello there");

        // The server's reply carries reasoning, shown in parentheses before the assistant row.
        assertEquals(List.of("You: hello there", "(Thinking about: hello there) Assistant: You said: hello there"), shown(chat));
        assertEquals("", chat.chatEditText.getText().toString());
    }

    @Test
    public void emptyInputSendsNothingAndErrorRepliesShowTheirMessage() throws Exception {
        ChatFragment chat = openChat();
        // With empty input the click adds no row.
        chat.sendButton.performClick();
        assertEquals(List.of(), shown(chat));

        String endpoint = startServer("--key", "good-key");
        // the hosted URL's requests go to the stand-in, which only takes "good-key"
        chat.viewModel().httpClient = ChatHttp.client(c -> c.proceed(c.request().newBuilder().url(HttpUrl.get(endpoint + c.request().url().encodedPath())).build()));
        settings().prefs.edit().putString("openrouter_api_key", "wrong-key").commit();
        send(chat, "hi");
        // Rows alternate user then assistant, so the reply to the nth send sits at index 2n − 1: 1
        // here, 3 for the second send.
        assertEquals("Assistant: Error: Invalid API key", shown(chat).get(1));

        routeHosted(chat, request -> failing(500, "Internal server error"));
        send(chat, "again");
        assertEquals("Assistant: Error: Internal server error", shown(chat).get(3));
    }

    @Test
    public void finishReasonsErrorAndFilterShowErrorsAndLengthWarnsKeepingTheText() throws Exception {
        ChatFragment chat = openChat();
        routeHosted(chat, request -> reply(request, "error"));
        send(chat, "one");
        // Finish reasons "error" and "content_filter" replace the reply with an error text;
        // "length" keeps the reply and only warns by toast.
        assertEquals("Assistant: Error: The model encountered an error while generating the response. Please try again.", shown(chat).get(1));

        routeHosted(chat, request -> reply(request, "content_filter"));
        send(chat, "two");
        assertEquals("Assistant: Error: The response was filtered due to content policies. Please rephrase your query.", shown(chat).get(3));

        routeHosted(chat, request -> reply(request, "length"));
        send(chat, "three");
        assertEquals("Assistant: Reply to three", shown(chat).get(5));
        assertEquals("Response was truncated due to max_tokens limit.", ShadowToast.getTextOfLatestToast());

        // the same branches of a streamed reply
        chat.viewModel().streamingEnabled.setValue(true);
        routeHosted(chat, request -> reply(request, "content_filter"));
        send(chat, "four");
        assertEquals("Assistant: Error: The response was filtered due to content policies. Please rephrase your query.", shown(chat).get(7));
        routeHosted(chat, request -> reply(request, "length"));
        send(chat, "five");
        assertEquals("Assistant: Reply to five", shown(chat).get(9));
        // an error status of a streamed request shows its body under the error heading
        routeHosted(chat, request -> failing(401, "Invalid API key"));
        send(chat, "six");
        // A streamed 401 shows the raw body under "Error:" rather than just the parsed message.
        assertEquals("Assistant: Error:\n{\"error\":{\"message\":\"Invalid API key\",\"code\":401}}", shown(chat).get(11));
    }

    @Test
    public void enabledInferenceSettingsGoWithTheNextRequest() throws Exception {
        ChatFragment chat = openChat();
        // Temperature is enabled at 0.4 while top_p has a value but is disabled; only enabled
        // settings may appear in the body.
        settings().prefs.edit().putBoolean("inference_temp_enabled", true).putString("inference_temp_value", "0.4")
                .putBoolean("inference_top_p_enabled", false).putString("inference_top_p_value", "0.9").commit();
        List<JSONObject> requests = answerHosted(chat);
        send(chat, "hello");
        assertEquals(0.4, requests.get(0).getDouble("temperature"), 0.0);
        assertFalse(requests.get(0).has("top_p"));
    }

    @Test
    public void webSearchOffersTheWebFetchToolWithTheChosenEngine() throws Exception {
        ChatFragment chat = openChat();
        List<JSONObject> requests = answerHosted(chat);
        settings().prefs.edit().putString("web_fetch_engine", "firecrawl").commit();
        chat.viewModel().streamingEnabled.setValue(true);
        send(chat, "one");
        // Without web search the request carries no tools field; after the button, the first tool
        // names the engine stored in web_fetch_engine.
        assertFalse(requests.get(0).has("tools"));
        chat.webSearchButton.performClick();
        send(chat, "two");
        assertEquals("{\"type\":\"openrouter:web_fetch\",\"parameters\":{\"engine\":\"firecrawl\"}}", requests.get(1).getJSONArray("tools").getJSONObject(0).toString());
    }

    @Test
    public void chatMemoryTrimsTheRequestToTheLatestMessagesKeepingTheSystemMessage() throws Exception {
        ChatFragment chat = openChat();
        List<JSONObject> requests = answerHosted(chat);
        send(chat, "one");
        send(chat, "two");
        settings().setMessageLimit(3);
        send(chat, "three");
        // Before the limit, the second request holds the system message, "one", "Reply to one" and
        // "two": 4 messages.
        assertEquals(4, requests.get(1).getJSONArray("messages").length());
        JSONArray sent = requests.get(2).getJSONArray("messages");
        // With a limit of 3 the third request keeps the system message plus the latest two, "Reply
        // to two" and "three", while the view model still holds all 6 messages of the three
        // exchanges.
        assertEquals(3, sent.length());
        assertEquals("system", sent.getJSONObject(0).getString("role"));
        assertEquals("Reply to two", sent.getJSONObject(1).getString("content"));
        assertEquals("three", sent.getJSONObject(2).getString("content"));
        assertEquals(6, chat.viewModel().messages.getValue().size());
    }

    @Test
    public void dateAndTimePlaceholdersAreFilledInTheSentText() throws Exception {
        ChatFragment chat = openChat();
        List<JSONObject> requests = answerHosted(chat);
        send(chat, "Today is {Date} at {time}, {unknown}");
        JSONArray sent = requests.get(0).getJSONArray("messages");
        String text = sent.getJSONObject(sent.length() - 1).getString("content");
        // {Date} and {time} must become digits in dddd-dd-dd and dd:dd form, while {unknown} is
        // left as written.
        assertTrue(text, text.matches("Today is \\d{4}-\\d{2}-\\d{2} at \\d{2}:\\d{2}, \\{unknown\\}"));
    }

    @Test
    public void reasoningEffortChosenOnTheInferenceScreenGoesWithAReasoningModelsRequests() throws Exception {
        ChatFragment chat = openChat();
        List<JSONObject> requests = answerHosted(chat);
        // Sharing the client makes LAN requests land in the same handler, so the endpoint's port 9
        // is never dialled.
        chat.viewModel().localHttpClient = chat.viewModel().httpClient;
        // the reasoning flags as the model lists set them
        settings().setModels(List.of(new ModelInfo("Thinker", "acme/thinker", false, false, true, 0L, true, false, false),
                new ModelInfo("Local", "local/thinker", false, false, true, 0L, true, true, false)));
        settings().prefs.edit().putString("lan_endpoint", "http://127.0.0.1:9").putString("lan_provider", "ollama").commit();
        chat.viewModel().setSelectedModel("acme/thinker");
        send(chat, "one");
        // With no reasoning_effort stored, the hosted request's reasoning object has no effort.
        assertFalse(requests.get(0).getJSONObject("reasoning").has("effort"));

        settings().prefs.edit().putString("reasoning_effort", "high").commit();
        send(chat, "two");
        assertEquals("high", requests.get(1).getJSONObject("reasoning").getString("effort"));
        chat.viewModel().setSelectedModel("local/thinker");
        send(chat, "three");
        // The same stored choice goes nested as reasoning.effort for the hosted model and
        // top-level as reasoning_effort for the local one.
        assertEquals("high", requests.get(2).getString("reasoning_effort"));
    }

    @Test
    public void theReasoningAndStreamButtonsChangeTheNextRequestAndShowTheirState() throws Exception {
        ChatFragment chat = openChat();
        settings().setModels(List.of(new ModelInfo("Thinker", "acme/thinker", false, false, true, 0L, true, false, false)));
        chat.viewModel().setSelectedModel("acme/thinker");
        List<JSONObject> requests = new ArrayList<>();
        routeHosted(chat, request -> {
            requests.add(request);
            return reply(request, "stop");
        });
        send(chat, "one");
        // After the first exchange the reasoning button shows on and stream off, matching the
        // first request's body.
        assertTrue(chat.reasoningButton.isSelected());
        assertFalse(chat.streamButton.isSelected());

        chat.reasoningButton.performClick();
        chat.streamButton.performClick();
        send(chat, "two");
        assertFalse(chat.reasoningButton.isSelected());
        // The header stream button mirrors the lower one that was clicked.
        assertTrue(chat.topStreamButton.isSelected());
        assertTrue(requests.get(0).getJSONObject("reasoning").getBoolean("enabled"));
        assertFalse(requests.get(0).optBoolean("stream"));
        assertFalse(requests.get(1).getJSONObject("reasoning").getBoolean("enabled"));
        assertTrue(requests.get(1).getBoolean("stream"));
        // The streamed second reply still shows as one row, at index 3.
        assertEquals("Assistant: Reply to two", shown(chat).get(3));
    }

    @Test
    public void theMenuButtonOpensTheHeaderAndATouchOnTheListClosesIt() {
        ChatFragment chat = openChat();
        assertEquals(View.GONE, chat.headerContainer.getVisibility());
        chat.menuButton.performClick();
        assertEquals(View.VISIBLE, chat.headerContainer.getVisibility());
        // A touch-down far below the rows, at y = 100000, still reaches the list and closes the
        // header.
        chat.chatRecyclerView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 500, 100000, 0));
        assertEquals(View.GONE, chat.headerContainer.getVisibility());
    }

    @Test
    public void stopEndsTheStreamedReplyAndKeepsWhatArrived() throws Exception {
        ChatFragment chat = openChat();
        chat.viewModel().streamingEnabled.setValue(true);
        CountDownLatch rest = new CountDownLatch(1);
        routeHosted(chat, request -> {
            // A 64 KiB pipe lets a writer thread feed the body in two steps.
            Pipe pipe = new Pipe(1 << 16);
            new Thread(() -> {
                try (okio.BufferedSink sink = Okio.buffer(pipe.sink())) {
                    sink.writeUtf8(EVENT + "\"choices\":[{\"delta\":{\"content\":\"First part\"}}]}\n\n").flush();
                    // Holds the second event back until the test releases the latch after pressing
                    // Stop.
                    rest.await();
                    sink.writeUtf8(EVENT + "\"choices\":[{\"delta\":{\"content\":\", second part\"}}]}\n\ndata: [DONE]\n\n");
                } catch (IOException | InterruptedException ignored) {
                    // the reader is gone
                }
            }).start();
            // Length -1 marks the body as of unknown size, so it is read until the pipe closes.
            return new Response.Builder().code(200).body(ResponseBody.create(Okio.buffer(pipe.source()), MediaType.get("text/event-stream"), -1));
        });
        chat.chatEditText.setText("tell me");
        chat.sendButton.performClick();
        waitUntil(() -> shown(chat).contains("Assistant: First part"));
        // While a reply streams, the send button reads "Stop".
        assertEquals("Stop", ((TextView) chat.sendButton).getText().toString());

        chat.sendButton.performClick();
        // Releasing the rest only after Stop, then waiting 200 ms and draining, gives the late ",
        // second part" a chance to arrive; the rows must still end at "First part".
        rest.countDown();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("You: tell me", "Assistant: First part"), shown(chat));
        assertEquals("Send", ((TextView) chat.sendButton).getText().toString());
        assertFalse(chat.viewModel().isStreaming.getValue());
    }

    @Test
    public void withShowDetailsAndTheErrorBarRepliesComeAndTheScrollButtonsScroll() throws Exception {
        ChatFragment chat = openChat();
        // scrollers_enabled turns on the scroll buttons and animate_bar_on_error the outline flash
        // checked below.
        chat.sharedPreferencesHelper.prefs.edit().putBoolean("scrollers_enabled", true).putBoolean("animate_bar_on_error", true).commit();
        chat.viewModel().showDetails.setValue(true);
        routeHosted(chat, request -> reply(request, "stop"));
        for (int i = 0; i < 6; i++) {
            send(chat, "message " + i);
        }
        // Six sends make 12 rows, so the last reply sits at index 11.
        assertEquals("Assistant: Reply to message 5", shown(chat).get(11));
        // the reply's end flashed the outline round the chat
        assertTrue(chat.requireView().findViewById(R.id.chatOutlineBar).getBackground() instanceof android.graphics.drawable.GradientDrawable);

        RecyclerView list = chat.chatRecyclerView;
        // An exact 400-pixel height makes the 12 rows overflow the list so it can scroll both
        // ways.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        chat.scrollToBottomButton.performClick();
        // Two seconds of looper time let the smooth scroll finish before the ends are checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(list.canScrollVertically(1));
        // At the bottom only the up button shows; the down button is INVISIBLE, keeping its space,
        // not GONE.
        assertEquals(View.VISIBLE, chat.scrollToTopButton.getVisibility());
        assertEquals(View.INVISIBLE, chat.scrollToBottomButton.getVisibility());

        chat.scrollToTopButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertFalse(list.canScrollVertically(-1));
        assertEquals(View.INVISIBLE, chat.scrollToTopButton.getVisibility());
        assertEquals(View.VISIBLE, chat.scrollToBottomButton.getVisibility());
    }

    @Test
    public void backHidesTheBackButtonsShowsHomeAndLeaves() {
        ChatFragment chat = openChat();
        // Back is shown and home hidden first, so the click has a visible change to make.
        chat.homeButton.setVisibility(View.GONE);
        chat.backButton.setVisibility(View.VISIBLE);
        chat.backButton.performClick();
        assertEquals(View.GONE, chat.backButton.getVisibility());
        assertEquals(View.GONE, chat.backcopyButton.getVisibility());
        assertEquals(View.VISIBLE, chat.homeButton.getVisibility());
    }

    @Test
    public void newChatButtonEmptiesTheChat() throws Exception {
        ChatFragment chat = openChat();
        // With no messages the chat's second button row is hidden.
        assertEquals(View.GONE, chat.buttonsRow2.getVisibility());
        routeHosted(chat, request -> reply(request, "stop"));
        send(chat, "hello");
        // One send shows two rows: the message and its reply.
        assertEquals(2, shown(chat).size());
        // with messages the chat's own buttons show and the watermark goes
        assertEquals(View.VISIBLE, chat.buttonsRow2.getVisibility());
        assertEquals(View.GONE, chat.centerWatermarkIcon.getVisibility());
        chat.resetChatButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), shown(chat));
        assertEquals(View.GONE, chat.buttonsRow2.getVisibility());
        assertEquals(View.VISIBLE, chat.centerWatermarkIcon.getVisibility());
        // After the reset the button row hides again, the watermark returns and reset is disabled
        // until there is something to clear.
        assertFalse(chat.resetChatButton.isEnabled());
    }
}
