/*
 * Checks under Robolectric that the chat screen's controls and observers follow stored settings
 * and the view model: the selected model's name and attach options, presets applied by intent,
 * memory and text-size choices, clipboard copies, header shortcuts and speech input. Each test
 * builds MainActivity and takes ChatFragment from the fragment container. Settings are written
 * before or while the activity runs, and clearSettings wipes every preference after each test so
 * the next starts from defaults.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kotlinx.serialization.json.JsonElementKt;

import unnamed.ChatFragment;
import unnamed.ChatMessage2;
import unnamed.ModelInfo;
import unnamed.SharedPreferencesHelper;

/** The chat screen's observers: what it shows follows the selected model. */
@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    /**
     * Uses the application of the current test environment; clearSettings empties these
     * preferences after each test.
     */
    private final SharedPreferencesHelper settings = new SharedPreferencesHelper(RuntimeEnvironment.getApplication());

    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        // Nulls AndroidViewModelFactory's static instance so the view model is created against
        // this test's application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void clearSettings() {
        settings.prefs.edit().clear().commit();
    }

    @Test
    public void modelNameAndAttachButtonFollowTheSelectedModel() {
        // Two models are stored and the picture-taking one is selected before the activity starts,
        // so the first checks see its name and an enabled plus button.
        settings.setModels(List.of(new ModelInfo("My Vision", "acme/vision", true, false, false, 0L, true, false, false),
                new ModelInfo("Plain Text", "acme/plain", false, false, false, 0L, true, false, false)));
        settings.setSelectedModelId("acme/vision");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        ChatFragment chat = (ChatFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals("My Vision", chat.modelName.getText().toString());
        assertTrue(chat.plusButton.isEnabled());
        assertEquals(View.GONE, chat.genButton.getVisibility());

        // Another screen (the chooser, a preset) stores a model while the chat is away.
        controller.pause();
        // Because the fragment is paused when the change lands, only the resume can bring in the
        // new name and the disabled plus button.
        settings.setSelectedModelId("acme/plain");
        controller.resume();
        assertEquals("Plain Text", chat.modelName.getText().toString());
        assertFalse(chat.plusButton.isEnabled());
        // Attach offers a text-only model no photo, picture or PDF page.
        chat.requireView().findViewById(R.id.attach_button).performClick();
        android.widget.ListView kinds = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // A text-only model's attach list has just two entries, the first being text or code
        // files.
        assertEquals(2, kinds.getCount());
        assertEquals("Text or code files", kinds.getItemAtPosition(0));
    }

    @Test
    public void quickActionsShowClearWhileThereIsTextAndSpeakWhileThereIsNone() {
        // Set before opening so the quick actions are built with expandable input on.
        settings.prefs.edit().putBoolean("expandable_input_enabled", true).commit();
        ChatFragment chat = openChat();
        chat.chatEditText.setText("some typed words");
        // Any text shows the clear button and hides speech; clearing swaps them back.
        assertEquals(View.VISIBLE, chat.clearButton.getVisibility());
        assertEquals(View.GONE, chat.speechButton.getVisibility());
        chat.clearButton.performClick();
        assertEquals("", chat.chatEditText.getText().toString());
        assertEquals(View.GONE, chat.clearButton.getVisibility());
        assertEquals(View.VISIBLE, chat.speechButton.getVisibility());
    }

    @Test
    public void theConvoButtonFollowsAnAppliedPreset() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        ChatFragment chat = (ChatFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Reads the current state so the preset can carry its opposite, which lets the test hold
        // whichever default the button starts with.
        boolean conversation = chat.convoButton.isSelected();
        new unnamed.PresetStore(controller.get()).save(List.of(new unnamed.Preset("talk", "Talk", "openrouter/free", settings.getDefaultSystemMessage(),
                true, false, !conversation, false, false, Integer.MAX_VALUE)));
        // Delivering the intent to the running activity applies the preset by id; both the stored
        // setting and the button must flip.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).putExtra("apply_preset", true).putExtra("preset_id", "talk"));
        assertEquals(!conversation, settings.isConversationEnabled());
        assertEquals(!conversation, chat.convoButton.isSelected());
    }

    @Test
    public void theChatMemoryButtonShowsAndStoresHowManyMessagesGo() {
        ChatFragment chat = openChat();
        assertEquals("All messages", chat.chatMemoryButton.getText().toString());
        chat.chatMemoryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List item 1 is the 10-message choice; it must update the label, the fragment's
        // chatMemory and the chat_memory_count preference together.
        dialog.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10 messages", chat.chatMemoryButton.getText().toString());
        assertEquals(10, chat.chatMemory);
        assertEquals(10, settings.prefs.getInt("chat_memory_count", 0));
    }

    @Test
    public void theTextSizeControlsChangeTheChatsTextSize() {
        ChatFragment chat = openChat();
        chat.menuButton.performClick();
        chat.requireView().findViewById(R.id.font_size_button).performClick();
        assertEquals(View.VISIBLE, chat.fontSizeControlsContainer.getVisibility());
        // Two presses must leave 110 both in the font_sizec preference and in the adapter.
        chat.requireView().findViewById(R.id.font_bigger_button).performClick();
        chat.requireView().findViewById(R.id.font_bigger_button).performClick();
        assertEquals(110, settings.prefs.getInt("font_sizec", 0));
        assertEquals(110, chat.chatAdapter.fontSize);
        chat.requireView().findViewById(R.id.font_size_close_button).performClick();
        assertEquals(View.GONE, chat.fontSizeControlsContainer.getVisibility());
    }

    private static ChatFragment openChat() {
        return (ChatFragment) Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String clipboard(ChatFragment chat) {
        // Reads the first item's text of the primary clip; with nothing copied, getPrimaryClip is
        // null and the call throws.
        return ((ClipboardManager) chat.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void aChatClearedBeforeTheListFollowsItsReplyStaysEmpty() {
        ChatFragment chat = openChat();
        chat.viewModel().messages.setValue(List.of(new ChatMessage2("user", JsonElementKt.JsonPrimitive("Hi")),
                new ChatMessage2("assistant", JsonElementKt.JsonPrimitive("Hello there"))));
        // clearChat runs before the looper has delivered the two-message list to the adapter;
        // after draining, the adapter must still show none.
        chat.viewModel().clearChat();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, chat.chatAdapter.getItemCount());
    }

    @Test
    public void aLongPressOnTheInputCopiesWhatIsTyped() {
        ChatFragment chat = openChat();
        chat.chatEditText.setText("What is a quokka?");
        // performLongClick must report the event as handled.
        assertTrue(chat.chatEditText.performLongClick());
        assertEquals("What is a quokka?", clipboard(chat));
    }

    @Test
    public void theCopyButtonCopiesTheChatAsTextWithoutAReplyStillComing() {
        ChatFragment chat = openChat();
        chat.viewModel().messages.setValue(List.of(new ChatMessage2("user", JsonElementKt.JsonPrimitive("What is a **quokka**?")),
                new ChatMessage2("assistant", JsonElementKt.JsonPrimitive("A small wallaby.")), new ChatMessage2("user", JsonElementKt.JsonPrimitive("And?")),
                new ChatMessage2("assistant", JsonElementKt.JsonPrimitive("working..."))));
        chat.requireView().findViewById(R.id.copy_chat_button).performClick();
        // Bold markers are dropped, roles become "User:" and "AI:", entries are joined by a blank
        // line, and the trailing "working..." reply is left out.
        assertEquals("User: What is a quokka?\n\nAI: A small wallaby.\n\nUser: And?", clipboard(chat));
    }

    @Test
    public void theHeadersButtonsPressTheButtonsBelow() {
        ChatFragment chat = openChat();
        chat.menuButton.performClick();
        // The header's web search button must select both itself and the lower one; a long press
        // on the header tools button must open ToolsFragment in the container once the looper
        // drains.
        chat.topWebSearchButton.performClick();
        assertTrue(chat.webSearchButton.isSelected());
        assertTrue(chat.topWebSearchButton.isSelected());
        chat.topToolsButton.performLongClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(chat.getParentFragmentManager().findFragmentById(R.id.fragment_container) instanceof unnamed.ToolsFragment);
    }

    @Test
    public void whatTheSpeechRecognizerHearsGoesIntoTheInput() {
        ChatFragment chat = openChat();
        chat.speechButton.performClick();
        org.robolectric.shadows.ShadowActivity activity = org.robolectric.Shadows.shadowOf(chat.requireActivity());
        // The speech button must start a recognizer activity for result; its first result fills
        // the input and the cursor ends up after it.
        Intent recognizer = activity.getNextStartedActivityForResult().intent;
        assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        activity.receiveResult(recognizer, android.app.Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS, new java.util.ArrayList<>(List.of("how tall is a quokka", "how tall is a quokka?"))));
        assertEquals("how tall is a quokka", chat.chatEditText.getText().toString());
        assertEquals(chat.chatEditText.length(), chat.chatEditText.getSelectionStart());
    }
}
