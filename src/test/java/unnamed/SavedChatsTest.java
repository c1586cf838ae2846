/*
 * Robolectric tests covering saving, listing, searching, renaming, deleting, exporting and
 * importing chats, all through the main activity and its shared AppContext view model. Every test
 * gets a fresh view model factory and database. Database work runs on the view model's
 * databaseExecutor, so settle drains the main looper, waits for a no-op task queued behind that
 * work, then drains the looper again; assertions that read the DAO hold only after it. Dialog and
 * popup helpers take the latest dialog or popup window from Robolectric shadows, type into the
 * first EditText found, press a button, and settle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.github.tellerix.oxproxion.AppDatabase;
import io.github.tellerix.oxproxion.MainActivity;
import io.github.tellerix.oxproxion.R;
import kotlinx.serialization.json.JsonElementKt;

@RunWith(RobolectricTestRunner.class)
public class SavedChatsTest {
    private MainActivity activity;
    /**
     * Taken from the same ViewModelProvider owner as the screens, so tests and UI share one
     * AppContext instance.
     */
    private AppContext viewModel;

    /** Each test has its own application: a fresh view model factory and chat database. */
    @Before
    public void startTheApp() throws ReflectiveOperationException {
        // Resets the cached factory singleton, which would otherwise still hold the previous
        // test's application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Clearing the static instance makes the next database access open a new database for this
        // test's application.
        AppDatabase.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        viewModel = new ViewModelProvider(activity).get(AppContext.class);
    }

    @After
    public void closeTheDatabase() throws Exception {
        // Settles before closing, so no queued database task runs against a closed database.
        settle();
        if (AppDatabase.instance != null) {
            AppDatabase.instance.close();
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Sleeps first and then idles, at most 500 rounds of 10 ms, and ends with an assertion so
        // a timeout fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs what the main thread has queued (a dialog's button posts its click), then waits for the database work queued so far. */
    private void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Blocks on the future of an empty task, which relies on the executor running tasks in the
        // order they were submitted.
        viewModel.databaseExecutor.submit(() -> { }).get();
        // A second idle delivers the results that the database work posted back to the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ChatMessage2 message(String role, String text) {
        return new ChatMessage2(role, JsonElementKt.JsonPrimitive(text));
    }

    private long save(String title, ChatMessage2... messages) throws Exception {
        viewModel.messages.setValue(Arrays.asList(messages));
        // Saves the messages as a chat under the given title and returns the session id the view
        // model now holds for it.
        viewModel.saveChat(title, true);
        settle();
        return viewModel.currentSessionId;
    }

    private AlertDialog latestDialog() {
        // The looper is idled first, so a dialog shown by posted work already exists when the
        // latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aChatSavedWithATitleIsListedAndReopensWithItsMessagesAndModel() throws Exception {
        // The model selected before saving is stored with the chat and must come back when it is
        // reopened.
        viewModel.setSelectedModel("test/model-a");
        List<ChatMessage2> chat = Arrays.asList(message("user", "What is a quokka?"), message("assistant", "A small wallaby."));
        viewModel.messages.setValue(chat);

        activity.findViewById(R.id.save_chat_button).performClick();
        AlertDialog dialog = latestDialog();
        findIn(dialog.getWindow().getDecorView()).setText("Quokkas");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog button posts its click, so the looper is idled before settle waits for the
        // insert.
        shadowOf(Looper.getMainLooper()).idle();
        settle();

        assertEquals("Quokkas", viewModel.chatStore.dao().getAllSessions().get(0).title);

        // Clearing the chat and switching the model means that reopening must restore both from
        // the database.
        viewModel.clearChat();
        viewModel.setSelectedModel("test/other");
        RecyclerView list = openSavedChats();
        assertEquals(1, list.getChildCount());
        assertEquals("Quokkas", ((TextView) list.getChildAt(0).findViewById(R.id.session_title)).getText().toString());
        // Tapping a row loads its messages and model and closes the list, so the saved-chats
        // RecyclerView is gone afterwards.
        list.getChildAt(0).performClick();
        settle();
        assertEquals(chat, viewModel.messages.getValue());
        assertEquals("test/model-a", viewModel.activeChatModel.getValue());
        assertEquals("test/model-a", ((TextView) activity.findViewById(R.id.model_name)).getText().toString());
        assertNull(activity.findViewById(R.id.saved_chats_recycler));

        // saving the reopened chat again offers its title
        activity.findViewById(R.id.save_chat_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SaveChatDialogFragment again = (SaveChatDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SaveChatDialogFragment");
        // The dialog fills in the stored title asynchronously, so the test polls instead of
        // asserting once.
        waitFor(() -> "Quokkas".equals(again.titleInput.getText().toString()));
    }

    @Test
    public void aNewChatStartedAfterASavedOneIsSavedBesideIt() throws Exception {
        viewModel.messages.setValue(Arrays.asList(message("user", "alpha")));
        activity.findViewById(R.id.save_chat_button).performClick();
        answer("Alpha", DialogInterface.BUTTON_POSITIVE);

        // The reset empties the messages, so the next save creates a separate chat instead of
        // overwriting "Alpha".
        activity.findViewById(R.id.reset_chat_button).performClick();
        assertTrue(viewModel.messages.getValue().isEmpty());
        viewModel.messages.setValue(Arrays.asList(message("user", "beta")));
        activity.findViewById(R.id.save_chat_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SaveChatDialogFragment dialog = (SaveChatDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SaveChatDialogFragment");
        // A chat that has never been saved gets no "save as new" option.
        assertEquals(View.GONE, dialog.saveAsNewBox.getVisibility());
        answer("Beta", DialogInterface.BUTTON_POSITIVE);

        // Sessions are listed newest first, and the earlier chat keeps its own messages.
        assertEquals(Arrays.asList("Beta", "Alpha"), titles(viewModel.chatStore.dao().getAllSessions()));
        assertEquals(Arrays.asList(message("user", "alpha")), viewModel.chatStore.messagesOf(viewModel.chatStore.dao().getAllSessions().get(1).id));
    }

    @Test
    public void backFromTheSavedChatsListReturnsToTheChat() throws Exception {
        openSavedChats();
        // Back pops the list rather than finishing the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.saved_chats_recycler));
        assertFalse(activity.isFinishing());
    }

    /** Opens the saved chats with the chat screen's button and waits for the list. */
    private RecyclerView openSavedChats() throws Exception {
        activity.findViewById(R.id.history_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        RecyclerView list = activity.findViewById(R.id.saved_chats_recycler);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its visible rows,
        // so getChildAt returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Depth-first search for the first EditText under a view, or null when there is none.
     */
    private static EditText findIn(android.view.View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Long-presses the row and taps the entry of the popup menu that opens. */
    private static void sessionMenu(RecyclerView list, int row, int entry) {
        // Laid out again because earlier edits change the adapter's data, and rows are only
        // rebound by a layout pass.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).performLongClick();
        // The long press opens a popup window; its entry is found by id in the latest popup's
        // content view and clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A null title leaves the dialog's text as it is, for confirm dialogs that have no field.
     */
    private void answer(String title, int button) throws Exception {
        AlertDialog dialog = latestDialog();
        if (title != null) {
            findIn(dialog.getWindow().getDecorView()).setText(title);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    @Test
    public void aLongPressRenamesTheChatUnlessBlankAndDeletesItAfterAskingWithItsMessages() throws Exception {
        // Listed newest first, so row 0 is "Old" and row 1 is "Draft".
        long kept = save("Draft", message("user", "one"));
        long gone = save("Old", message("user", "two"), message("assistant", "three"));
        RecyclerView list = openSavedChats();

        sessionMenu(list, 1, R.id.menu_edit);
        // A blank title of spaces is ignored, and "Draft" keeps its name.
        answer("   ", DialogInterface.BUTTON_POSITIVE);
        assertEquals("Draft", viewModel.chatStore.dao().getSession(kept).title);
        sessionMenu(list, 1, R.id.menu_edit);
        answer("Final", DialogInterface.BUTTON_POSITIVE);
        sessionMenu(list, 0, R.id.menu_delete);
        // The negative button cancels the delete, so both chats remain.
        answer(null, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, viewModel.chatStore.dao().getAllSessions().size());
        sessionMenu(list, 0, R.id.menu_delete);
        answer(null, DialogInterface.BUTTON_POSITIVE);

        // Read from the sessions LiveData, which is refreshed after the delete.
        List<ChatSession> sessions = viewModel.sessions.getValue();
        assertEquals(1, sessions.size());
        assertEquals("Final", sessions.get(0).title);
        assertEquals(kept, sessions.get(0).id);
        // Deleting a chat removes its messages as well.
        assertTrue(viewModel.chatStore.dao().getMessagesForSession(gone).isEmpty());
        assertEquals(1, viewModel.chatStore.messagesOf(kept).size());
    }

    @Test
    public void theSavedChatsScreenListsTheChatsMatchingWhatIsTyped() throws Exception {
        save("Cooking", message("user", "How long to boil an egg?"));
        save("Travel", message("user", "Trains to Lyon"), message("assistant", "Hourly, from Paris."));
        save("Misc", message("user", "Hello"));
        RecyclerView list = openSavedChats();
        SearchView search = activity.findViewById(R.id.action_search_chats);
        assertEquals(3, list.getAdapter().getItemCount());

        // "paris" only matches the Travel chat's assistant message. Advancing the looper clock by
        // 100 ms on each poll lets delayed filter work run.
        search.setQuery("paris", false);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 1;
        });
        list.layout(0, 0, 1080, 1920);
        assertEquals("Travel", ((TextView) list.getChildAt(0).findViewById(R.id.session_title)).getText().toString());

        search.setQuery("", false);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 3;
        });
    }

    @Test
    public void searchMatchesTitleOrMessageTextIgnoringCase() throws Exception {
        save("Cooking", message("user", "How long to boil an egg?"));
        save("Travel", message("user", "Trains to Lyon"));
        // "COOK" matches a title and "lyon" matches message text, both ignoring case.
        assertEquals(Arrays.asList("Cooking"), titles(viewModel.chatStore.findChats("COOK")));
        assertEquals(Arrays.asList("Travel"), titles(viewModel.chatStore.findChats("lyon")));
        assertTrue(viewModel.chatStore.findChats("submarine").isEmpty());
    }

    /**
     * Titles in the same order as the sessions, so order assertions compare whole lists.
     */
    private static List<String> titles(List<ChatSession> sessions) {
        String[] titles = new String[sessions.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = sessions.get(i).title;
        }
        return Arrays.asList(titles);
    }

    @Test
    public void conversationsExportedFromSettingsComeBackAfterClearingAndImport() throws Exception {
        save("First", message("user", "alpha"), message("assistant", "beta"));
        save("Second", message("user", "gamma"));
        // A cache-dir file serves as the document the export writes and the import later reads.
        File file = new File(activity.getCacheDir(), "conversations.json");
        activity.findViewById(R.id.settings_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadowActivity = shadowOf(activity);

        activity.findViewById(R.id.export_button).performClick();
        // The export button starts a CREATE_DOCUMENT request; the result hands back the file's
        // URI, and the write runs in the background, so the test waits until the file is
        // non-empty.
        ShadowActivity.IntentForResult export = shadowActivity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.intent.getAction());
        shadowActivity.receiveResult(export.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> file.length() > 0);
        settle();

        activity.findViewById(R.id.clear_button).performClick();
        // Cancelling the clear dialog keeps both chats; only the positive button empties the
        // database.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(2, viewModel.chatStore.dao().getAllSessions().size());
        activity.findViewById(R.id.clear_button).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(viewModel.chatStore.dao().getAllSessions().isEmpty());

        activity.findViewById(R.id.import_button).performClick();
        ShadowActivity.IntentForResult pick = shadowActivity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        shadowActivity.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();

        List<ChatSession> sessions = viewModel.sessions.getValue();
        // insertSessions stores the document's chats in its order (newest first) as new chats.
        assertEquals(Arrays.asList("First", "Second"), titles(sessions));
        // The first imported chat comes back with its messages in their original order.
        assertEquals(Arrays.asList(message("user", "alpha"), message("assistant", "beta")), viewModel.chatStore.messagesOf(sessions.get(0).id));
    }

    @Test
    public void theSaveDialogFillsInTheTitleTheModelSuggestsOrSaysToEnterOne() throws Exception {
        viewModel.messages.setValue(Arrays.asList(message("user", "What is a quokka?"), message("assistant", "A small wallaby.")));
        // A one-element array, so the interceptor lambda can see failure being switched on later.
        boolean[] fail = {false};
        // The model's title: the first user line of the conversation it is sent, in quotes.
        viewModel.httpClient = ChatHttp.client(chain -> {
            okio.Buffer body = new okio.Buffer();
            chain.request().body().writeTo(body);
            try {
                org.json.JSONArray messages = new org.json.JSONObject(body.readUtf8()).getJSONArray("messages");
                // Takes the first line of the second request message, drops its "User: " prefix
                // and wraps it in quotes; for example "User: What is a quokka?" becomes "\"What is
                // a quokka?\"", which the dialog shows without the quotes.
                String title = "\"" + messages.getJSONObject(1).getString("content").split("\n")[0].substring("User: ".length()) + "\"";
                String reply = new org.json.JSONObject().put("choices", new org.json.JSONArray().put(new org.json.JSONObject()
                        .put("message", new org.json.JSONObject().put("role", "assistant").put("content", title)))).toString();
                // When fail is set, the same body comes back with status 500.
                return new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(fail[0] ? 500 : 200).message("OK")
                        .body(okhttp3.ResponseBody.create(reply, okhttp3.MediaType.get("application/json"))).build();
            } catch (org.json.JSONException e) {
                // The JSON exception is wrapped in an IOException, the checked type an interceptor
                // may throw.
                throw new java.io.IOException(e);
            }
        });
        activity.findViewById(R.id.save_chat_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SaveChatDialogFragment dialog = (SaveChatDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SaveChatDialogFragment");

        dialog.suggestButton.performClick();
        // The button is disabled while the request runs, so it being enabled again marks the end
        // of the request.
        waitFor(() -> dialog.suggestButton.isEnabled());
        assertEquals("What is a quokka?", dialog.titleInput.getText().toString());

        fail[0] = true;
        dialog.suggestButton.performClick();
        waitFor(() -> dialog.suggestButton.isEnabled());
        // After a failed request the field is emptied and shows the error, and no chat has been
        // saved.
        assertEquals("", dialog.titleInput.getText().toString());
        assertEquals("Failed to suggest title. Please enter manually.", dialog.titleInput.getError().toString());
        assertTrue(viewModel.chatStore.dao().getAllSessions().isEmpty());
    }
}
