/*
 * Tests the buttons under each chat message and the whole-chat export actions. openChat swaps the
 * HTTP client for an interceptor that never reaches the network. It logs the messages array of
 * each request in requests and answers with a complete, non-streaming reply, "Reply to " plus the
 * last message's content. User messages therefore sit at even positions and replies at odd ones.
 * The rows are read by laying out the RecyclerView, dialogs come from ShadowDialog and toasts from
 * ShadowToast. Downloads is registered under MediaStore.AUTHORITY and backs every saved file with
 * a file in the cache directory, so the contents can be read back.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.shadows.ShadowTextToSpeech;

import unnamed.ChatFragment;
import unnamed.MessageActionListener;
import unnamed.ChatHttp;
import unnamed.SharedPreferencesHelper;

/** The buttons under each message of a chat: copy, edit, delete, resend, expand. */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
    /**
     * Set by openChat, which every test calls and which clearSettings needs.
     */
    private ChatFragment chat;
    /** The requests the hosted API got, each as its list of messages. */
    private final List<JSONArray> requests = new ArrayList<>();

    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void clearSettings() {
        new SharedPreferencesHelper(chat.viewModel().getApplication()).prefs.edit().clear().commit();
    }

    /** Opens the chat with the hosted API answering each request "Reply to " its last message. */
    private void openChat() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // proceed is never called, so nothing leaves the process. The request body is copied into
        // an okio Buffer so it can be parsed as JSON.
        chat.viewModel().httpClient = ChatHttp.client(c -> {
            try {
                Buffer body = new Buffer();
                c.request().body().writeTo(body);
                JSONArray messages = new JSONObject(body.readUtf8()).getJSONArray("messages");
                requests.add(messages);
                // The content is inserted into the JSON reply as it is.
                String reply = "Reply to " + messages.getJSONObject(messages.length() - 1).getString("content");
                String whole = "{\"model\":\"m\",\"object\":\"chat.completion\",\"created\":1,\"choices\":[{\"index\":0,\"message\":{\"role\":\"assistant\",\"content\":\"" + reply + "\"}}]}";
                // Response.Builder.build requires a request, a protocol and a message, so an empty
                // message is still set.
                return new Response.Builder().code(200).header("Content-Type", "application/json").body(ResponseBody.create(whole, MediaType.get("application/json")))
                        .request(c.request()).protocol(Protocol.HTTP_1_1).message("").build();
            } catch (org.json.JSONException e) {
                // Interceptor methods may throw only IOException as a checked exception, so the
                // JSON error is wrapped.
                throw new IOException(e);
            }
        });
    }

    private void send(String text) throws InterruptedException {
        chat.chatEditText.setText(text);
        chat.sendButton.performClick();
        idleUntilReplied();
    }

    private void idleUntilReplied() throws InterruptedException {
        // Up to 500 rounds of 10 ms while isStreaming is TRUE. Unlike a wait with an assertion, a
        // timeout here passes silently and the later assertions decide.
        for (int i = 0; i < 500 && Boolean.TRUE.equals(chat.viewModel().isStreaming.getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the message at the position, laid out. */
    private View row(int position) {
        RecyclerView list = chat.chatRecyclerView;
        // Child index equals message position because the list is laid out from its top with room
        // for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position);
    }

    /** What the chat list shows: each row's text. */
    private List<String> shown() {
        // Called only for its layout side effect, so the children exist before they are read.
        row(0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < chat.chatRecyclerView.getChildCount(); i++) {
            rows.add(((TextView) chat.chatRecyclerView.getChildAt(i).findViewById(R.id.message_text)).getText().toString());
        }
        return rows;
    }

    private void tap(int position, int button) {
        row(position).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copyPutsTheMessageOnTheClipboard() throws Exception {
        openChat();
        send("hello");
        // Position 1 is the reply, "Reply to hello".
        tap(1, R.id.copy_button);
        ClipboardManager clipboard = (ClipboardManager) chat.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Reply to hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesTheMessageAndThoseAfterIt() throws Exception {
        openChat();
        send("one");
        send("two");
        tap(2, R.id.delete_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete this message?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Cancelling leaves all four rows; confirming then removes "two" and its reply.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(4, shown().size());
        tap(2, R.id.delete_button);
        confirm();
        assertEquals(List.of("one", "Reply to one"), shown());
    }

    @Test
    public void expandShowsAllOfALongMessageAndCollapseClipsItAgain() throws Exception {
        openChat();
        // One hundred repeated words make the text long enough to be clipped when collapsed.
        send("long " + "word ".repeat(100));
        TextView text = row(1).findViewById(R.id.message_text);
        assertEquals(4, text.getMaxLines());
        tap(1, R.id.expand_icon);
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        tap(1, R.id.expand_icon);
        assertEquals(4, text.getMaxLines());
    }

    @Test
    public void editPutsTheTextBackRemovesFromItOnAndSendingAsksAnew() throws Exception {
        openChat();
        send("one");
        send("two");
        // Confirming the edit of position 2 puts "two" back in the input and removes it and
        // everything after it.
        tap(2, R.id.edit_button);
        confirm();
        assertEquals("two", chat.chatEditText.getText().toString());
        assertEquals(List.of("one", "Reply to one"), shown());

        chat.chatEditText.setText("two, better");
        chat.sendButton.performClick();
        idleUntilReplied();
        assertEquals(List.of("one", "Reply to one", "two, better", "Reply to two, better"), shown());
        // The edited send is the third request; the earlier ones were "one" and "two".
        assertEquals(3, requests.size());
    }

    @Test
    public void aLongPressOnEditEditsTheMessageWhereItStands() throws Exception {
        openChat();
        send("one");
        send("two");
        // A long press on edit opens ChatHistoryFragment in the chat's child fragment manager, in
        // R.id.main.
        row(0).findViewById(R.id.edit_button).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        unnamed.ChatHistoryFragment editor = (unnamed.ChatHistoryFragment) chat.getChildFragmentManager().findFragmentById(R.id.main);
        assertEquals("one", editor.contentEditText.getText().toString());
        editor.contentEditText.setText("one, better ");
        ((androidx.appcompat.widget.Toolbar) editor.requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save_edit, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The trailing space typed above is trimmed, and the later messages stay where they were.
        assertEquals(List.of("one, better", "Reply to one", "two", "Reply to two"), shown());
        assertEquals(null, chat.getChildFragmentManager().findFragmentById(R.id.main));
        // Editing in place sends nothing new; the editor is removed.
        assertEquals(2, requests.size());
    }

    @Test
    public void resendAsksTheModelAgainForThatMessage() throws Exception {
        openChat();
        send("one");
        send("two");
        // Resending position 0 drops every later message and sends "one" again.
        tap(0, R.id.resend_button);
        confirm();
        idleUntilReplied();
        assertEquals(List.of("one", "Reply to one"), shown());
        JSONArray asked = requests.get(2);
        assertEquals("one", asked.getJSONObject(asked.length() - 1).getString("content"));
        // The third request ends with "one" and holds nothing from the dropped turn.
        assertFalse(asked.toString().contains("two"));
    }

    @Test
    public void positionsPastTheEndChangeNothing() throws Exception {
        openChat();
        send("one");
        // With two messages, position 5 is past the end. Neither these calls nor the copy action
        // changes the list or sends a request.
        new MessageActionListener(chat, 5, (byte) 0).onClick(null, 0);
        new MessageActionListener(chat, 5, (byte) 1).onClick(null, 0);
        chat.onMessageAction(5, "copy");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("one", "Reply to one"), shown());
        assertEquals(1, requests.size());
    }

    @Test
    public void readAloudSpeaksTheMessage() throws Exception {
        openChat();
        send("hello");
        tap(1, R.id.speak_button);
        ShadowTextToSpeech tts = shadowOf(chat.textToSpeech);
        assertEquals("Reply to hello", tts.getLastSpokenText());
        // QUEUE_FLUSH means new speech replaces anything already queued.
        assertEquals(TextToSpeech.QUEUE_FLUSH, tts.getQueueMode());
        // the engine here finishes at once: the message is no longer marked as spoken
        assertFalse(chat.ttsActive);
    }

    /** The engine reports the speech saved under the stamp for message 1; waits for what the copy says. */
    private void speechSaved(long stamp) throws InterruptedException {
        String before = ShadowToast.getTextOfLatestToast();
        // The utterance id has the form "TTS_SAVE_<stamp>_<position>"; the loop waits up to 300
        // rounds of 10 ms for a new toast.
        shadowOf(chat.textToSpeech).getUtteranceProgressListener().onDone("TTS_SAVE_" + stamp + "_1");
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void saveAudioHasTheEngineWriteTheMessagesSpeech() throws Exception {
        openChat();
        send("hello");
        tap(1, R.id.save_audio_button);
        assertEquals("Audio generating...", ShadowToast.getTextOfLatestToast());
        assertEquals("Reply to hello", shadowOf(chat.textToSpeech).getLastSynthesizeToFileText());
        assertTrue(shadowOf(chat.textToSpeech).getLastSynthesizeToFile().getName().startsWith("temp_tts_"));
    }

    @Test
    public void speechFailuresAreShown() throws Exception {
        openChat();
        send("hello");
        // No file was synthesized for stamp 43, so the copy fails and the toast names the target
        // file built from the stamp and the message index.
        speechSaved(43);
        assertEquals("Failed to save TTS_43_msg1.wav", ShadowToast.getTextOfLatestToast());

        // An error on a save id gives the synthesis toast.
        shadowOf(chat.textToSpeech).getUtteranceProgressListener().onError("TTS_SAVE_1_1");
        assertEquals("\u274c TTS synthesis error", ShadowToast.getTextOfLatestToast());
        // ttsActive is set by hand, and an error on the speaking id "tts_utterance" has to show
        // the settings toast and reset it.
        chat.ttsActive = true;
        shadowOf(chat.textToSpeech).getUtteranceProgressListener().onError("tts_utterance");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TTS error: Check TTS settings or engine", ShadowToast.getTextOfLatestToast());
        assertFalse(chat.ttsActive);
    }

    /** Downloads as the media store keeps them: each file's name with what was written to it. */
    public static class Downloads extends ContentProvider {
        /**
         * Static, so the tests can read it after the app's writes. Insertion order is kept, so
         * saved() returns the first match in the order the files were saved.
         */
        static final Map<String, String> mimeTypes = new LinkedHashMap<>();
        /** Whether Downloads takes no new files, as when the storage is full. */
        static boolean full;

        @Override
        public boolean onCreate() {
            // onCreate resets both fields, so a test must set full only after
            // setupContentProvider, or the reset undoes it.
            mimeTypes.clear();
            full = false;
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (full) {
                return null;
            }
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            mimeTypes.put(name, values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
            // The entry URI is the collection URI plus the display name; delete finds the record
            // again by its last path segment.
            Uri entry = Uri.withAppendedPath(uri, name);
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(entry, () -> {
                try {
                    return new FileOutputStream(file(getContext(), name));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
            return entry;
        }

        static File file(Context context, String name) {
            return new File(context.getCacheDir(), name);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Always reports one changed row and changes nothing.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return mimeTypes.remove(uri.getLastPathSegment()) == null ? 0 : 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Idles until the latest toast is no longer the one given. */
    private String nextToast(String before) throws InterruptedException {
        // Up to 300 rounds of 10 ms sleeps and idles while the latest toast is still the earlier
        // one.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The one file saved to Downloads whose name ends so: its name. */
    private String saved(String ending) {
        // Returns null when no saved name has that ending.
        return Downloads.mimeTypes.keySet().stream().filter(n -> n.endsWith(ending)).findFirst().orElse(null);
    }

    @Test
    public void longPressOnSaveChatWritesTheChatToDownloads() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        openChat();
        send("hello");
        String before = ShadowToast.getTextOfLatestToast();
        // performLongClick returns true when the long press was handled.
        assertTrue(chat.saveChatButton.performLongClick());
        String toast = nextToast(before);
        String name = saved(".md");
        assertEquals("\u2705 Saved to Downloads: " + name, toast);
        String text = new String(Files.readAllBytes(Downloads.file(chat.requireContext(), name).toPath()), "UTF-8");
        // The expected file has a "Chat with" header naming the model, and each message under its
        // emoji role label, separated by "---".
        assertEquals("Chat with openrouter/free\n\n\ud83d\udc64 User:\n\nhello\n\n---\n\n\ud83e\udd16 Assistant:\n\nReply to hello", text);
    }

    @Test
    public void longPressOnBackCopyCopiesTheChatAsMarkdown() throws Exception {
        openChat();
        // With an empty chat, the long press only shows "Nothing to Copy".
        chat.backcopyButton.performLongClick();
        assertEquals("Nothing to Copy", ShadowToast.getTextOfLatestToast());
        send("hello");
        chat.backcopyButton.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("**User:**\n\nhello\n\n**Assistant:**\n\nReply to hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Chat copied as Markdown!", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the row's capture button and picks the format at the index (0 jpg, 1 webp, 2 png); returns the toast that follows. */
    private String capture(int position, int format) throws InterruptedException {
        String before = ShadowToast.getTextOfLatestToast();
        tap(position, R.id.capture_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item position is the format index, so 1 picks webp and 0 picks jpg.
        dialog.getListView().performItemClick(null, format, format);
        shadowOf(Looper.getMainLooper()).idle();
        return nextToast(before);
    }

    @Test
    public void captureSavesTheMessageAsAPictureInTheChosenFormat() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        openChat();
        send("hello");
        assertEquals("\u2705 Screenshot saved to Downloads!", capture(1, 1));
        String name = saved(".webp");
        // The MIME type comes from the insert values the app passed, and the file must not be
        // empty.
        assertEquals("image/webp", Downloads.mimeTypes.get(name));
        assertTrue(Downloads.file(chat.requireContext(), name).length() > 0);
    }

    @Test
    public void captureFailsWhenDownloadsIsFullOrTheRowIsNotShown() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        // Set after setupContentProvider, because the provider's onCreate clears it.
        Downloads.full = true;
        openChat();
        send("hello");
        assertEquals("\u274c Save failed", capture(1, 0));
        // Calls captureItem through ItemCaptureFunction with 7 and "png"; with two messages, no
        // row at 7 is laid out.
        new unnamed.ItemCaptureFunction(2, chat, ChatFragment.class, "captureItem", "captureItem(ILjava/lang/String;)V", 0, (byte) 0).invoke(7, "png");
        assertEquals("Item not visible; cannot capture", ShadowToast.getTextOfLatestToast());
    }

    /** Whether a text the screen shows (a snackbar's too) is the one given. */
    private static boolean showing(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showing(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void longPressOnCopySavesTheMessageAsAFileWithTheGuessedExtension() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        openChat();
        // A fenced block tagged python makes the dialog suggest the extension "py".
        send("```python\nprint(1)\n```");
        assertTrue(row(1).findViewById(R.id.copy_button).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("py", ((TextView) dialog.findViewById(R.id.editTextExtension)).getText().toString());
        TextView name = dialog.findViewById(R.id.editTextFileName);
        View save = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Save stays disabled while the name is empty or only a space.
        assertFalse(save.isEnabled());
        name.setText(" ");
        assertFalse(save.isEnabled());
        name.setText("script");
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Reply to ```python\nprint(1)\n```", new String(Files.readAllBytes(Downloads.file(chat.requireContext(), "script.py").toPath()), "UTF-8"));
        View screen = chat.requireActivity().getWindow().getDecorView();
        for (int i = 0; i < 300 && !showing(screen, "Saved to Downloads: script.py"); i++) {
            // idleFor moves the clock ahead, so delayed posts such as the snackbar get to run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertTrue(showing(screen, "Saved to Downloads: script.py"));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void pdfWritesTheMessageToDownloads() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        openChat();
        send("hello");
        tap(1, R.id.pdf_button);
        View screen = chat.requireActivity().getWindow().getDecorView();
        for (int i = 0; i < 300 && !showing(screen, "PDF saved to Downloads"); i++) {
            Thread.sleep(10);
            // the clock moves on too, so that a snackbar an earlier test left can leave
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertTrue(showing(screen, "PDF saved to Downloads"));
        assertEquals("%PDF", new String(Files.readAllBytes(Downloads.file(chat.requireContext(), saved(".pdf")).toPath()), 0, 4));
    }

    @Test
    public void pdfFailsWhenDownloadsIsFull() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        // Set after setupContentProvider so that the provider's onCreate does not reset it.
        Downloads.full = true;
        openChat();
        send("hello");
        String before = ShadowToast.getTextOfLatestToast();
        tap(1, R.id.pdf_button);
        assertEquals("Failed to save PDF", nextToast(before));
    }

    @Test
    public void aMessageWithAPictureShowsItAndOneWithoutHidesThePictureView() throws Exception {
        openChat();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4 by 3 PNG is set as the pending image, so the user message sent next carries it.
        android.graphics.Bitmap.createBitmap(4, 3, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        chat.pendingImageBytes = png.toByteArray();
        chat.pendingImageMimeType = "image/png";
        send("look");
        android.widget.ImageView picture = row(0).findViewById(R.id.imageView);
        assertEquals(View.VISIBLE, picture.getVisibility());
        // An intrinsic width of 4 shows that the decoded picture itself is displayed.
        assertEquals(4, picture.getDrawable().getIntrinsicWidth());
        assertEquals(View.GONE, row(1).findViewById(R.id.imageView).getVisibility());
    }
}
