/*
 * Drives the system message and preset screens of the real app under Robolectric from the chat
 * screen, checking what SharedPreferencesHelper and PresetStore hold afterwards and what the
 * chat's view model and next request pick up. Helpers open a screen, force its RecyclerView
 * through measure and layout so rows exist as child views, and drive dialogs and row popup menus,
 * idling the main looper after each step. The system message list shows a Default row ahead of the
 * stored messages, so screen row n is stored index n − 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.github.tellerix.oxproxion.MainActivity;
import io.github.tellerix.oxproxion.R;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class SystemMessagesScreenTest {
    private MainActivity activity;
    private ChatFragment chat;

    @Before
    public void startTheApp() throws ReflectiveOperationException {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A launcher intent through setup() brings the activity to resumed, so the chat fragment
        // is in the container for every test.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private SharedPreferencesHelper settings() {
        return new SharedPreferencesHelper(activity);
    }

    /** Opens a screen with the chat's button and gives its list, laid out. */
    private RecyclerView open(int button, int list) {
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return layOut(activity.findViewById(list));
    }

    private static RecyclerView layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080×1920 measure and layout makes the list bind the rows that fit, which
        // getChildAt and titles read; it is repeated after each change so updates are bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only attached children count, so this gives the visible rows, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return titles;
    }

    private static List<String> storedTitles(List messages) {
        List<String> titles = new ArrayList<>();
        for (Object message : messages) {
            // The raw list is read as SelectableItem; any other element type throws
            // ClassCastException.
            titles.add(((SelectableItem) message).title);
        }
        return titles;
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<EditText> fieldsIn(View view, List<EditText> found) {
        // Depth-first in child order, so a dialog's fields come out in view-tree order, title
        // before text in these dialogs.
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fieldsIn(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Types the texts into the latest dialog's fields and presses its positive button. */
    private static void fillAndSave(String... texts) {
        AlertDialog dialog = latestDialog();
        List<EditText> fields = fieldsIn(dialog.getWindow().getDecorView(), new ArrayList<>());
        // Text i goes into field i; more texts than fields throws IndexOutOfBoundsException, fewer
        // leaves later fields as they were.
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the row's popup menu with its button and taps the menu entry. */
    private static void menu(RecyclerView list, int row, int entry) {
        list.getChildAt(row).findViewById(R.id.item_action).performClick();
        // The row's action button shows a PopupWindow; the application shadow gives the latest
        // one, and the entry is found by id in its content view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSystemMessageChosenOnItsScreenGoesWithTheNextRequest() throws Exception {
        RecyclerView list = open(R.id.system_messages_button, R.id.recycler_view);
        assertEquals(Arrays.asList("Default", "Spelling Corrector", "Summarizer"), titles(list).subList(0, 3));
        // Row 2 is Summarizer, stored index 1, whose text the request must carry.
        list.getChildAt(2).performClick();
        // Advances the looper clock 300 ms so delayed work runs, after which the chat is visible
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(chat.isVisible());

        List<JSONObject> requests = new ArrayList<>();
        chat.viewModel().httpClient = ChatHttp.client(chain -> {
            Buffer body = new Buffer();
            // The body is copied into an okio Buffer to parse it; a JSON error is rethrown as
            // IOException, the type an interceptor may throw.
            chain.request().body().writeTo(body);
            try {
                requests.add(new JSONObject(body.readUtf8()));
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            // A stream holding only the end marker lets the reply finish at once with no text.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).message("").code(200)
                    .body(ResponseBody.create("data: [DONE]\n\n", MediaType.get("text/event-stream"))).build();
        });
        chat.chatEditText.setText("Long text to shorten");
        chat.sendButton.performClick();
        // Up to 500 rounds of 10 ms; requests.get(0) below throws if no request was seen.
        for (int i = 0; i < 500 && requests.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject system = requests.get(0).getJSONArray("messages").getJSONObject(0);
        assertEquals("system", system.getString("role"));
        assertEquals(((SelectableItem) settings().getSystemMessages().get(1)).text, system.getString("content"));
    }

    @Test
    public void editingTheDefaultChangesTheDefaultWithoutAddingARow() {
        RecyclerView list = open(R.id.system_messages_button, R.id.recycler_view);
        menu(list, 0, R.id.menu_edit);
        fillAndSave("Default", "Answer briefly.");
        assertEquals(Arrays.asList("Default", "Spelling Corrector", "Summarizer"), titles(layOut(list)));
        // Default is kept apart from the stored list, which still holds two, and the rows are
        // unchanged.
        assertEquals(2, settings().getSystemMessages().size());
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Back on the chat, the active system message already carries the new text.
        assertEquals("Answer briefly.", chat.viewModel().activeSystemMessage.getValue().text);
    }

    @Test
    public void messagesAreAddedEditedDeletedAfterAskingAndKeepTheOrderTheyAreDraggedTo() {
        RecyclerView list = open(R.id.system_messages_button, R.id.recycler_view);
        activity.findViewById(R.id.btn_add_message).performClick();
        fillAndSave("Poet", "Answer in verse.");
        // The new message is appended to the stored list, appearing as row 3 behind Default.
        assertEquals(Arrays.asList("Spelling Corrector", "Summarizer", "Poet"), storedTitles(settings().getSystemMessages()));

        layOut(list);
        menu(list, 3, R.id.menu_edit);
        fillAndSave("Bard", "Answer in rhyme.");
        // Editing row 3 replaces stored index 2 in place.
        assertEquals(new SelectableItem("Bard", "Answer in rhyme.", false), settings().getSystemMessages().get(2));

        layOut(list);
        menu(list, 1, R.id.menu_delete);
        // Delete asks first; the negative button leaves all three stored.
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, settings().getSystemMessages().size());
        menu(list, 1, R.id.menu_delete);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button removes row 1, Spelling Corrector.
        assertEquals(Arrays.asList("Summarizer", "Bard"), storedTitles(settings().getSystemMessages()));

        layOut(list);
        ReorderTouchCallback drag = new ReorderTouchCallback((SystemMessagesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container), (byte) 2);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        RecyclerView.ViewHolder third = list.findViewHolderForAdapterPosition(2);
        // Default at position 0 has movement flags 0 and nothing can be dropped on it, so onMove
        // returns false and storage is unchanged.
        assertFalse(drag.onMove(list, second, first));
        assertEquals(0, drag.getMovementFlags(list, first));
        // Dropping row 2, Bard, on row 1 swaps stored indexes 0 and 1 and writes them at once.
        assertTrue(drag.onMove(list, third, second));
        assertEquals(Arrays.asList("Bard", "Summarizer"), storedTitles(settings().getSystemMessages()));

        // a fast drag over two rows moves the row there, as the list shows it
        activity.findViewById(R.id.btn_add_message).performClick();
        fillAndSave("Poet", "Answer in verse.");
        layOut(list);
        // Rows are Default, Bard, Summarizer, Poet; one onMove from position 3 to 1 puts Poet at
        // stored index 0 and shifts the others down, giving Poet, Bard, Summarizer.
        assertTrue(drag.onMove(list, list.findViewHolderForAdapterPosition(3), list.findViewHolderForAdapterPosition(1)));
        assertEquals(Arrays.asList("Poet", "Bard", "Summarizer"), storedTitles(settings().getSystemMessages()));
        assertEquals(Arrays.asList("Poet", "Bard", "Summarizer"), titles(layOut(list)).subList(1, 4));
    }

    @Test
    public void onlyTheChosenMessageIsHighlightedAfterTheListScrolls() {
        List<SelectableItem> many = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            many.add(new SelectableItem("Message " + i, "Text " + i, false));
        }
        // 40 messages plus Default make the list far taller than 1920 pixels, so scrolling
        // recycles row views.
        settings().setSystemMessages(many);
        RecyclerView list = open(R.id.system_messages_button, R.id.recycler_view);
        int accent = activity.getColor(R.color.text_accent);
        // With nothing else chosen, Default in the first row is in the accent color.
        assertEquals(accent, ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getCurrentTextColor());
        // After 4000 pixels Default is off screen, so every visible row, recycled or not, must
        // have lost the accent color.
        list.scrollBy(0, 4000);
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_title);
            assertTrue(title.getText() + " is highlighted", title.getCurrentTextColor() != accent);
        }
    }

    @Test
    public void presetsMadeOnTheirScreenApplyFromTheListUnlessTheirModelOrMessageIsGone() {
        // Web search is turned on first so the new preset captures it.
        chat.webSearchButton.performClick();
        RecyclerView list = open(R.id.presets_button, R.id.presets_recycler);
        activity.findViewById(R.id.btn_add_preset).performClick();
        // Only a name is typed; model, system message and web search come from the chat's current
        // state.
        fillAndSave("Free summaries");
        Preset made = (Preset) new PresetStore(activity).getAll().get(0);
        assertEquals("openrouter/free", made.modelId);
        assertEquals("Default", made.systemMessage.title);
        assertTrue(made.webSearch);
        SelectableItem summarizer = (SelectableItem) settings().getSystemMessages().get(1);
        new PresetStore(activity).save(Arrays.asList(made,
                new Preset("gone-model", "Old model", "vendor/retired", summarizer),
                new Preset("gone-message", "Old message", "openrouter/free", new SelectableItem("Poet", "Answer in verse.", false)),
                new Preset("fine", "Summaries", "openrouter/free", summarizer, true, false, false, true, false, 10)));
        // A different model chosen first shows that the rejected presets below leave it untouched.
        chat.viewModel().setSelectedModel("other/model");
        activity.getSupportFragmentManager().popBackStack();
        list = open(R.id.presets_button, R.id.presets_recycler);

        // Presets at rows 1 and 2 name a model and a system message that no longer exist; each is
        // refused with a toast naming it.
        list.getChildAt(1).performClick();
        assertEquals("Preset not applied: Model \"vendor/retired\" no longer exists.", ShadowToast.getTextOfLatestToast());
        list.getChildAt(2).performClick();
        assertEquals("Preset not applied: System message \"Poet\" no longer exists.", ShadowToast.getTextOfLatestToast());
        assertEquals("other/model", settings().getSelectedModelId());

        // The valid preset sets the system message in storage and view model, the model,
        // streaming, reasoning, tools, web search and chat memory, then returns to the chat.
        list.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(summarizer, settings().getSelectedSystemMessage());
        assertEquals(summarizer, chat.viewModel().activeSystemMessage.getValue());
        assertEquals("openrouter/free", chat.viewModel().activeChatModel.getValue());
        assertTrue(chat.isVisible());
        assertEquals(Arrays.asList(true, false, true, false), Arrays.asList(chat.viewModel().streamingEnabled.getValue(),
                chat.viewModel().isReasoningEnabled.getValue(), chat.viewModel().toolsEnabled.getValue(), chat.webSearchButton.isSelected()));
        assertEquals(10, settings().prefs.getInt("chat_memory_count", 0));
    }
}
