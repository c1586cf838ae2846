/*
 * Drives the app's model picker and chat end to end under Robolectric, with real HTTP going to
 * local Python chat server processes started from stubs/chat_server.py. openChat builds the main
 * activity, points the chat view model's client at a hosted-API server through route, and seeds
 * the settings. The tests then open the model list, read its rows through a forced layout, and tap
 * rows, menus and dialogs. Work done on background threads is awaited with waitUntil, which keeps
 * idling the main looper. Every process is stopped and every preference is cleared after each
 * test.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatFragment;
import unnamed.ChatHttp;
import unnamed.ModelInfo;
import unnamed.ModelListFragment;
import unnamed.SharedPreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {
    /**
     * Processes in start order, all destroyed after each test. In openChat(startServer(...)) the
     * argument runs first, so index 0 is the LAN server; with openChat(null), index 0 is the
     * hosted one.
     */
    private final List<Process> servers = new ArrayList<>();
    /**
     * The "model" field of each chat completion request body, in the order route saw them.
     */
    private final List<String> requestedModels = new ArrayList<>();
    /**
     * Whole parsed chat completion request bodies, so tests can check keys such as reasoning,
     * modalities and image_config.
     */
    private final List<JSONObject> requests = new ArrayList<>();
    private MainActivity activity;
    private ChatFragment chat;

    /**
     * Clears the static sInstance cached on AndroidViewModelFactory. A cached factory keeps the
     * application it was built with, so without this reset a later test's view models could be
     * tied to an earlier test's application.
     */
    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Needs chat to be set, since settings() reads its view model's application; every test calls
     * openChat before this runs.
     */
    @After
    public void stopServersAndClearSettings() {
        servers.forEach(Process::destroy);
        settings().prefs.edit().clear().commit();
    }

    /**
     * Builds a new helper on each call; all of them read and write the same application
     * preferences, so values written through one are seen by the next.
     */
    private SharedPreferencesHelper settings() {
        return new SharedPreferencesHelper(chat.viewModel().getApplication());
    }

    /** Starts the stand-in (stubs/chat_server.py) with the given models and gives its address. */
    private String startServer(String models) throws IOException {
        // Port 0 lets the system pick a free port, which the script reports on its first line of
        // standard output.
        Process server = new ProcessBuilder("python3", new File("stubs/chat_server.py").getAbsolutePath(), "--port", "0", "--models", models).start();
        servers.add(server);
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        return "http://127.0.0.1:" + line.substring("listening on ".length());
    }

    /** Opens the chat with the hosted API's calls (the client also takes the LAN load calls) going to a stand-in, and the LAN endpoint set when given. */
    private void openChat(String lanEndpoint) throws IOException {
        // The default hosted list gives four models: a chat model, a vision model, an image model
        // and a transcription model, the last two ending in ":free" where noted.
        openChat(lanEndpoint, "acme/chat-large,acme/vision-pro:free,acme/image-maker,openai/whisper-small:free");
    }

    /**
     * The order matters: the server has to be up before the activity exists, and route needs the
     * built fragment's view model. The key and the emptied model list are written before any model
     * list opens. The hosted address is returned so that a test which rebuilds the activity can
     * call route again.
     */
    private String openChat(String lanEndpoint, String hostedModels) throws IOException {
        String hosted = startServer(hostedModels);
        // setup() moves the activity through create, start and resume, so the chat fragment is
        // already attached when it is looked up.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        route(hosted);
        // Stores an API key under openrouter_api_key before any screen calls the hosted API.
        settings().prefs.edit().putString("openrouter_api_key", "key").commit();
        // Empties the saved model list, so a model that a test adds becomes element 0.
        settings().setModels(List.of());
        if (lanEndpoint != null) {
            // The LAN endpoint and the lm_studio provider are stored together; the LAN rows and
            // the LAN fetch messages in the tests depend on both.
            settings().prefs.edit().putString("lan_endpoint", lanEndpoint).putString("lan_provider", "lm_studio").commit();
        }
        return hosted;
    }

    /** Sends the chat's hosted API calls to the stand-in, keeping each chat request. */
    private void route(String hosted) {
        // Replaces the view model's HTTP client with one built by ChatHttp.client around this
        // interceptor. It therefore applies only to the chat fragment current when route is
        // called.
        chat.viewModel().httpClient = ChatHttp.client(c -> {
            // Only requests that have a body and a path ending in /chat/completions are recorded.
            // The body is written into an okio Buffer and read back as UTF-8 JSON.
            if (c.request().body() != null && c.request().url().encodedPath().endsWith("/chat/completions")) {
                Buffer body = new Buffer();
                c.request().body().writeTo(body);
                try {
                    JSONObject request = new JSONObject(body.readUtf8());
                    requests.add(request);
                    requestedModels.add(request.getString("model"));
                } catch (org.json.JSONException e) {
                    // An interceptor may only throw IOException, so a body that is not valid JSON
                    // is wrapped, and the call fails instead of being recorded.
                    throw new IOException(e);
                }
            }
            // Requests to any other host, such as the LAN endpoint, go through unchanged.
            if (!c.request().url().host().equals("openrouter.ai")) {
                return c.proceed(c.request());
            }
            return c.proceed(c.request().newBuilder().url(HttpUrl.get(hosted + c.request().url().encodedPath())).build());
        });
    }

    /**
     * Tapping the model name opens the list. Idling the main looper lets the fragment transaction
     * commit before the manager is searched.
     */
    private ModelListFragment openModels() {
        chat.modelName.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ModelListFragment) {
                return (ModelListFragment) fragment;
            }
        }
        throw new AssertionError("the model list is not open");
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, about ten seconds, idling the main looper each
     * time so results posted from background threads reach the UI. A final idle and check fails
     * the test if the condition never held.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static RecyclerView list(ModelListFragment models) {
        RecyclerView list = models.requireView().findViewById(R.id.model_list);
        // Robolectric does not lay views out by itself. Measuring 1080 wide and up to 20000 tall,
        // then laying out, binds every row as a child, so getChildAt covers the whole list and not
        // only the rows that would be on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** What each row shows: its title, then its details. */
    private static List<String> rows(ModelListFragment models) {
        RecyclerView list = list(models);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row reads like "Image Maker | acme/image-maker • Image generation". A selected
            // row's title starts with "✓ " and a LAN row's title ends with " - loaded" or " -
            // unloaded".
            rows.add(((TextView) row.findViewById(R.id.model_title)).getText() + " | " + ((TextView) row.findViewById(R.id.model_details)).getText());
        }
        return rows;
    }

    private static List<String> titles(ModelListFragment models) {
        List<String> titles = new ArrayList<>();
        for (String row : rows(models)) {
            // Cuts at the first " | ", so only the title is kept.
            titles.add(row.substring(0, row.indexOf(" | ")));
        }
        return titles;
    }

    /** Taps the row's view (the row itself for 0) in the row whose title is given. */
    private static void tap(ModelListFragment models, String title, int viewId) {
        RecyclerView list = list(models);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.model_title)).getText().toString().equals(title)) {
                (viewId == 0 ? row : row.findViewById(viewId)).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Lists every row in the message, so a failure shows what the list held.
        throw new AssertionError("no row " + title + " in " + rows(models));
    }

    /** Opens the row's menu and picks the entry. */
    private static void menu(ModelListFragment models, String title, int entry) {
        // item_action opens a popup window; the entry is then found in the latest popup's content
        // view.
        tap(models, title, R.id.item_action);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Used for the filter, cost and sort buttons as well as the add button, all of which live in
     * the list fragment's own view.
     */
    private static void check(ModelListFragment models, int buttonId) {
        models.requireView().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects EditText views depth first, in child order. answer fills them in that order, so for
     * the add dialog the first value is the display name and the second is the model id.
     */
    private static List<EditText> fields(View view) {
        List<EditText> fields = new ArrayList<>();
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields.addAll(fields(((ViewGroup) view).getChildAt(i)));
            }
        }
        return fields;
    }

    /** Fills the open dialog's fields in order and presses its button. */
    private static AlertDialog answer(int button, String... values) {
        // Takes the latest platform AlertDialog, not the appcompat one that choose handles.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = fields(dialog.getWindow().getDecorView());
        // Passing fewer values than there are fields leaves the rest untouched; passing none just
        // presses the button.
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void pickedModelShowsInTheChatAndTakesTheNextMessage() throws Exception {
        openChat(startServer("lan/qwen-vl,lan/llama"));
        ModelListFragment models = openModels();
        // Six rows: four hosted models plus the two from the LAN server.
        waitUntil(() -> rows(models).size() == 6);
        assertTrue(rows(models).contains("Vision Pro:Free | acme/vision-pro:free • Vision • Free"));
        assertTrue(rows(models).contains("Image Maker | acme/image-maker • Image generation"));
        assertTrue(rows(models).contains("Whisper Small:Free | openai/whisper-small:free • Transcription • Free"));
        assertTrue(rows(models).contains("lan/llama - unloaded | lan/llama • LAN"));
        check(models, R.id.filter_vision);
        // The vision filter keeps the LAN qwen-vl model as well as the hosted vision model, with
        // the LAN row first.
        assertEquals(List.of("lan/qwen-vl - unloaded", "Vision Pro:Free"), titles(models));
        check(models, R.id.filter_all);

        tap(models, "Chat Large", 0);
        assertEquals("Chat Large", chat.modelName.getText().toString());
        // Picking a model closes the list fragment.
        assertFalse(models.isAdded());

        chat.chatEditText.setText("hello");
        chat.sendButton.performClick();
        // Waits until the reply finishes, so that the one request made has been recorded.
        waitUntil(() -> !Boolean.TRUE.equals(chat.viewModel().isStreaming.getValue()));
        // The request uses the model id, not the display name shown in the chat.
        assertEquals(List.of("acme/chat-large"), requestedModels);
    }

    @Test
    public void aHostedPickIsKeptOnceSoItsPresetAppliesAndItReasonsAfterARestart() throws Exception {
        String hosted = openChat(null, "acme/chat-large,acme/think-pro");
        ModelListFragment models = openModels();
        // Only the two hosted models, since no LAN endpoint is set.
        waitUntil(() -> rows(models).size() == 2);
        tap(models, "Think Pro", 0);
        ModelListFragment again = openModels();
        waitUntil(() -> titles(again).contains("Chat Large"));
        // After a pick, reopening still shows two rows: the picked model is marked with a check
        // rather than added a second time.
        assertEquals(List.of("Chat Large", "✓ Think Pro"), titles(again));
        // Closes the list before the preset is saved and the selected model is moved away from
        // think-pro.
        activity.getSupportFragmentManager().popBackStackImmediate();
        new unnamed.PresetStore(activity).save(List.of(new unnamed.Preset("think", "Thinking", "acme/think-pro", settings().getDefaultSystemMessage())));
        settings().setSelectedModelId("acme/chat-large");

        // A new activity started with apply_preset and preset_id "think" has to switch the
        // selected model back to the preset's acme/think-pro during setup.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("apply_preset", true).putExtra("preset_id", "think")).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The rebuilt chat fragment gets a new client pointed again at the same hosted server.
        route(hosted);
        assertEquals("acme/think-pro", settings().getSelectedModelId());
        chat.chatEditText.setText("hello");
        chat.sendButton.performClick();
        waitUntil(() -> !requests.isEmpty());
        // A request for the kept reasoning model carries a reasoning field.
        assertTrue(requests.get(0).has("reasoning"));
    }

    @Test
    public void aModelThatCannotTakeTheChatsPictureIsRefused() throws Exception {
        openChat(null);
        ModelListFragment models = openModels();
        waitUntil(() -> rows(models).size() == 4);
        tap(models, "Vision Pro:Free", 0);
        List<unnamed.ChatMessage2> messages = new ArrayList<>();
        // One user message whose content is a JSON array holding a single image_url part with a
        // data URI. This makes the chat count as having an image.
        messages.add(new unnamed.ChatMessage2("user", ChatHttp.json.parseToJsonElement("[{\"type\":\"image_url\",\"image_url\":{\"url\":\"data:image/png;base64,AA==\"}}]")));
        chat.viewModel().messages.setValue(messages);
        // Switching from the vision model to a model without vision while the chat holds an image
        // is refused.
        tap(openModels(), "Chat Large", 0);
        assertEquals("Cannot switch: Model does not support images and current chat has images.", ShadowToast.getTextOfLatestToast());
        assertEquals("Vision Pro:Free", chat.modelName.getText().toString());
    }

    @Test
    public void filtersSearchAndSortChangeTheListAndTheFilterIsKept() throws Exception {
        openChat(null);
        ModelListFragment models = openModels();
        waitUntil(() -> rows(models).size() == 4);
        // By default the list is sorted by title.
        assertEquals(List.of("Chat Large", "Image Maker", "Vision Pro:Free", "Whisper Small:Free"), titles(models));

        check(models, R.id.filter_vision);
        assertEquals(List.of("Vision Pro:Free"), titles(models));
        check(models, R.id.filter_image_gen);
        assertEquals(List.of("Image Maker"), titles(models));
        check(models, R.id.filter_transcription);
        assertEquals(List.of("Whisper Small:Free"), titles(models));
        // The chosen filter is stored as its constant name under open_router_filter_type.
        assertEquals("TRANSCRIPTION", settings().prefs.getString("open_router_filter_type", null));
        check(models, R.id.filter_all);
        check(models, R.id.cost_paid);
        // The paid filter drops the two models whose ids end in ":free".
        assertEquals(List.of("Chat Large", "Image Maker"), titles(models));
        check(models, R.id.cost_all);

        check(models, R.id.sort_by_date);
        // Sorting by date gives a different order from the title order above, which the server's
        // data determines.
        assertEquals(List.of("Chat Large", "Vision Pro:Free", "Image Maker", "Whisper Small:Free"), titles(models));
        // Searching matches the typed text case-insensitively against the row: "whisper" finds
        // "Whisper Small:Free".
        models.searchView.setQuery("whisper", false);
        assertEquals(List.of("Whisper Small:Free"), titles(models));

        // Back closes the list. The filter is then written straight into the preferences to show
        // that a reopened list reads it from there.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settings().prefs.edit().putString("open_router_filter_type", "VISION").commit();
        ModelListFragment reopened = openModels();
        waitUntil(() -> titles(reopened).equals(List.of("Vision Pro:Free")));
    }

    @Test
    public void customModelsAreAddedRenamedAndDeletedAfterAsking() throws Exception {
        openChat(null);
        ModelListFragment models = openModels();
        waitUntil(() -> rows(models).size() == 4);

        check(models, R.id.add_model_button);
        // The add dialog's fields are filled in as display name, then model id.
        answer(DialogInterface.BUTTON_POSITIVE, "My Model", "me/my-model");
        assertEquals("Model added: me/my-model", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(models).contains("My Model | me/my-model"));
        check(models, R.id.add_model_button);
        answer(DialogInterface.BUTTON_POSITIVE, "Again", "me/my-model");
        // A second model with the same id is refused, whatever its display name.
        assertEquals("Model with this API Identifier already exists.", ShadowToast.getTextOfLatestToast());

        menu(models, "My Model", R.id.menu_edit);
        // The edit dialog here takes one value, the new display name.
        answer(DialogInterface.BUTTON_POSITIVE, "Renamed");
        assertTrue(titles(models).contains("Renamed"));
        // Element 0 is the custom model, because openChat emptied the saved list.
        assertEquals("Renamed", ((ModelInfo) settings().getModels().get(0)).displayName);

        // Picking the model first means deleting it also has to reset the active chat model.
        tap(models, "Renamed", 0);
        ModelListFragment again = openModels();
        menu(again, "✓ Renamed", R.id.menu_delete);
        // Pressing the negative button on the delete question keeps the model, which is checked
        // next.
        AlertDialog asked = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, settings().getModels().size());
        assertTrue(shadowOf(asked).getMessage().toString().contains("Delete Renamed?"));
        menu(again, "✓ Renamed", R.id.menu_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(), settings().getModels());
        assertFalse(titles(again).contains("Renamed"));
        // Deleting the active model falls back to DEFAULT_MODEL_ID.
        assertEquals(SharedPreferencesHelper.DEFAULT_MODEL_ID, chat.viewModel().activeChatModel.getValue());
    }

    @Test
    public void lanModelsLoadAndUnloadOnTheServer() throws Exception {
        openChat(startServer("lan/qwen-vl,lan/llama"));
        ModelListFragment models = openModels();
        waitUntil(() -> titles(models).contains("lan/llama - unloaded"));

        tap(models, "lan/llama - unloaded", R.id.load_button);
        waitUntil(() -> "Loaded model: lan/llama".equals(ShadowToast.getTextOfLatestToast()));
        // Runs tasks posted on the main looper with delays of up to two seconds before polling for
        // the row's new title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The load button changes the row's title from " - unloaded" to " - loaded".
        waitUntil(() -> titles(models).contains("lan/llama - loaded"));

        tap(models, "lan/llama - loaded", R.id.unload_button);
        waitUntil(() -> "Unloaded model: lan/llama".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> titles(models).contains("lan/llama - unloaded"));
    }

    @Test
    public void pickedLanModelKeepsItsNameAfterALoad() throws Exception {
        openChat(startServer("lan/llama"));
        ModelListFragment models = openModels();
        waitUntil(() -> titles(models).contains("lan/llama - unloaded"));
        tap(models, "lan/llama - unloaded", 0);
        assertEquals("lan/llama", chat.modelName.getText().toString());

        ModelListFragment again = openModels();
        // The picked LAN row has a check in front and no load state in its title.
        tap(again, "✓ lan/llama", R.id.load_button);
        waitUntil(() -> "Loaded model: lan/llama".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> titles(again).contains("✓ lan/llama"));
        // A load does not replace the saved display name of the picked model.
        assertEquals("lan/llama", ((ModelInfo) settings().getModels().get(0)).displayName);
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("lan/llama", chat.modelName.getText().toString());
    }

    @Test
    public void refreshFetchesTheListsAgainAndSaysWhenTheLanServerHasNoModels() throws Exception {
        openChat(startServer("lan/llama"));
        ModelListFragment models = openModels();
        // Five rows: four hosted models plus one LAN model.
        waitUntil(() -> rows(models).size() == 5);
        // Index 0 is the LAN server here, so the refresh reaches a LAN endpoint that is down while
        // the hosted server keeps answering.
        servers.get(0).destroy();
        servers.get(0).waitFor();
        androidx.appcompat.widget.Toolbar toolbar = models.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_refresh_models, 0);
        assertEquals("Refreshing models…", ShadowToast.getTextOfLatestToast());
        // After the refresh the LAN row is gone and only the four hosted models remain.
        waitUntil(() -> rows(models).size() == 4);
        assertTrue(ShadowToast.showedToast("No LM Studio models found.\nMake sure LM Studio is running and has models loaded."));
    }

    @Test
    public void unreachableLanServerIsReported() throws Exception {
        // Starting and then killing a server gives an address where nothing listens.
        String gone = startServer("lan/llama");
        servers.get(0).destroy();
        servers.get(0).waitFor();
        openChat(gone);
        // A saved LAN model, so its row still appears when the LAN fetch fails.
        settings().setModels(List.of(new ModelInfo("Llama", "lan/llama", false, false, false, 0L, true, true, false)));
        ModelListFragment models = openModels();
        // The failure toast names the endpoint it tried.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("LAN fetch failed (" + gone + ")"));
        // Four hosted rows plus the saved Llama row.
        assertEquals(5, rows(models).size());

        tap(models, "Llama", R.id.load_button);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Failed to load: "));
    }

    /** Picks the item of the latest (single choice) dialog and presses its positive button. */
    private static androidx.appcompat.app.AlertDialog choose(String item) {
        // These choice dialogs are appcompat AlertDialogs, unlike the platform ones that answer
        // reads.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView items = dialog.getListView();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) {
            labels.add(items.getItemAtPosition(i).toString());
        }
        // Selects by the label's position. The dialog is returned so a caller can read its list
        // after the choice.
        items.performItemClick(null, labels.indexOf(item), labels.indexOf(item));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void imageOptionsOfferWhatTheModelsEndpointsSupportAndAreStored() throws Exception {
        openChat(null);
        ModelListFragment models = openModels();
        waitUntil(() -> rows(models).size() == 4);
        tap(models, "Image Maker", 0);
        // A long press on the model name starts a chain of choice dialogs: aspect ratio, then
        // size, quality and format.
        chat.modelName.performLongClick();
        // The options come from a network fetch, so the first dialog appears only later.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        androidx.appcompat.app.AlertDialog ratios = choose("16:9");
        // The ratio list offers Default, then the ratios that the model's endpoints support.
        assertEquals(List.of("Default", "1:1", "16:9", "9:16"), List.of(ratios.getListView().getItemAtPosition(0), ratios.getListView().getItemAtPosition(1), ratios.getListView().getItemAtPosition(2), ratios.getListView().getItemAtPosition(3)));
        choose("1024x1024");
        choose("high");
        // The format dialog lists three entries, and choosing one finishes the chain and saves.
        assertEquals(3, choose("webp").getListView().getCount());
        assertEquals("Image options saved", ShadowToast.getTextOfLatestToast());
        // Options are stored per model, under keys that end in the model id.
        assertEquals("16:9", settings().prefs.getString("or_img_ar_acme/image-maker", null));
        assertEquals("1024x1024", settings().prefs.getString("or_img_size_acme/image-maker", null));
        assertEquals("webp", settings().prefs.getString("or_img_fmt_acme/image-maker", null));
    }

    @Test
    public void modelWithoutImageOptionsOrAFailedFetchSaysSo() throws Exception {
        openChat(null);
        // Setting the active model directly skips the list; a text-only model has no options.
        chat.viewModel().activeChatModel.setValue("acme/chat-large");
        chat.modelName.performLongClick();
        waitUntil(() -> "This model has no configurable image options.".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        // Index 0 is the hosted server here, so the options fetch that follows fails.
        servers.get(0).destroy();
        servers.get(0).waitFor();
        chat.viewModel().activeChatModel.setValue("acme/image-maker");
        chat.modelName.performLongClick();
        waitUntil(() -> "This model has no configurable image options.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed fetch is not cached, so a later long press tries again.
        assertFalse(chat.viewModel().imageModelCache.containsKey("acme/image-maker"));
    }

    @Test
    public void imageModelRepliesWithTheImageInTheChosenFormat() throws Exception {
        openChat(null);
        // Options saved in advance should appear in the request's image_config.
        settings().prefs.edit().putString("or_img_ar_acme/image-maker", "16:9").putString("or_img_fmt_acme/image-maker", "webp").commit();
        ModelListFragment models = openModels();
        waitUntil(() -> rows(models).size() == 4);
        tap(models, "Image Maker", 0);
        chat.chatEditText.setText("a red cat");
        chat.sendButton.performClick();
        // Waits until the reply carries an image URI.
        waitUntil(() -> lastMessage().imageUrl != null);
        assertEquals("\ud83d\uddbc\ufe0f Image generated.", ((kotlinx.serialization.json.JsonPrimitive) lastMessage().content).getContent());
        // kept where the exporters open it, through the content resolver
        assertTrue(android.graphics.BitmapFactory.decodeStream(chat.requireContext().getContentResolver().openInputStream(android.net.Uri.parse(lastMessage().imageUrl))) != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The last adapter position is the reply holding the image.
        android.view.View row = chat.chatRecyclerView.findViewHolderForAdapterPosition(chat.chatRecyclerView.getAdapter().getItemCount() - 1).itemView;
        assertEquals(android.view.View.VISIBLE, row.findViewById(R.id.imageView).getVisibility());
        // its share button hands the picture to the app chosen
        row.findViewById(R.id.shareButton).performClick();
        // The next started activity carries the share intent under EXTRA_INTENT, as a chooser
        // intent does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
        JSONObject request = requests.get(requests.size() - 1);
        // An image model's request asks for both image and text output.
        assertEquals("[\"image\",\"text\"]", request.getJSONArray("modalities").toString());
        assertEquals("webp", request.getJSONObject("image_config").getString("output_format"));
        assertEquals("16:9", request.getJSONObject("image_config").getString("aspect_ratio"));

        // Streamed, the picture goes into the reply's own message, not a second one.
        chat.viewModel().streamingEnabled.setValue(true);
        chat.chatEditText.setText("a blue cat");
        chat.sendButton.performClick();
        // Four messages: two prompts and two replies, so the streamed image did not add a fifth
        // message.
        waitUntil(() -> !chat.viewModel().isStreaming.getValue() && chat.viewModel().messages.getValue().size() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, chat.viewModel().messages.getValue().size());
        // The streamed image is also kept as a file: URI.
        assertTrue(lastMessage().imageUrl.startsWith("file:"));
    }

    /**
     * Reads the view model's current message list; it must hold at least one message.
     */
    private unnamed.ChatMessage2 lastMessage() {
        List<unnamed.ChatMessage2> messages = chat.viewModel().messages.getValue();
        return messages.get(messages.size() - 1);
    }
}
