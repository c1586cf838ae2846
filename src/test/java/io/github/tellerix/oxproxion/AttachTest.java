/*
 * Drives the chat screen under Robolectric to check how attachments join the next request.
 * Documents come from an in-process content provider, PDFs open through shadowed PdfRenderer
 * classes, and each request body is captured as JSON before going on to a local Python chat
 * server. A test attaches through attach or pick, then sends through send or sent, which wait for
 * the request and for streaming to end before reading the last message's content.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatFragment;
import unnamed.ChatHttp;

/** Attaching text files, pictures and PDF pages to the next message, pasting, and the limits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AttachTest.FakePdf.class, AttachTest.FakePdfPage.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttachTest {
    private Process server;
    private ChatFragment chat;
    // Every request body, parsed, in send order; sent reads the newest entry.
    private final List<JSONObject> requests = new ArrayList<>();

    /** The documents the pickers offer: name to type and bytes. */
    public static final class Documents extends ContentProvider {
        /**
         * Keyed by the URI's last path segment; each value holds the MIME type at index 0 and the
         * bytes at index 1. The map is static and never cleared, so entries stay from one test to
         * the next.
         */
        static final Map<String, Object[]> FILES = new HashMap<>();

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return (String) FILES.get(uri.getLastPathSegment())[0]; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Answers every query with one row holding the display name, taken from the last path
            // segment, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // A name missing from FILES fails the open, which is how the gone.png case gets its
            // read error.
            if (!FILES.containsKey(uri.getLastPathSegment())) {
                throw new java.io.FileNotFoundException(uri.toString());
            }
            try {
                // Copies the bytes to a temporary file because ParcelFileDescriptor.open needs a
                // real file; the suffix keeps the document's name.
                File file = File.createTempFile("doc", uri.getLastPathSegment());
                Files.write(file.toPath(), (byte[]) FILES.get(uri.getLastPathSegment())[1]);
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A three-page PDF whose pages draw light content on transparent ground; it tells when it is closed. */
    @Implements(PdfRenderer.class)
    public static class FakePdf {
        /**
         * Set false when a renderer is built and true when one is closed, so tests can wait for
         * the app to open the document and then release it.
         */
        static boolean closed;
        @Implementation protected void __constructor__(ParcelFileDescriptor input) { closed = false; }
        @Implementation protected int getPageCount() { return 3; }
        @RealObject PdfRenderer real;

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Builds a real Page object through its constructor so FakePdfPage's shadow answers
            // for it.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class, ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
        }
        @Implementation protected void close() { closed = true; }
    }

    @Implements(PdfRenderer.Page.class)
    public static class FakePdfPage {
        @Implementation protected void __constructor__(PdfRenderer renderer, int index) { }
        @Implementation protected int getWidth() { return 100; }
        @Implementation protected int getHeight() { return 140; }
        @Implementation protected void close() { }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
            // Paints only the top-left block, a quarter of the bitmap's width and height, white,
            // leaving the rest as allocated, so the app sees light content on untouched ground.
            for (int y = 0; y < bitmap.getHeight() / 4; y++) {
                for (int x = 0; x < bitmap.getWidth() / 4; x++) {
                    bitmap.setPixel(x, y, Color.WHITE);
                }
            }
        }
    }

    @Before
    public void openChat() throws Exception {
        // Clears AndroidViewModelFactory's static instance so this test's application gets a new
        // factory rather than one built in an earlier test.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Port 0 lets the server pick a free port; readLine blocks until it prints its first line,
        // "listening on <port>".
        server = new ProcessBuilder("python3", new File("stubs/chat_server.py").getAbsolutePath(), "--port", "0").start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        String endpoint = "http://127.0.0.1:" + line.substring("listening on ".length());
        Robolectric.setupContentProvider(Documents.class, "docs");
        // a model that takes pictures is selected
        unnamed.SharedPreferencesHelper settings = new unnamed.SharedPreferencesHelper(RuntimeEnvironment.getApplication());
        // Stored and selected before the activity is built, so the chat starts with this model;
        // the attach-kind indices used below depend on it.
        settings.setModels(List.of(new unnamed.ModelInfo("My Vision", "acme/vision", true, false, false, 0L, true, false, false)));
        settings.setSelectedModelId("acme/vision");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        new unnamed.SharedPreferencesHelper(activity).prefs.edit().putString("openrouter_api_key", "key").commit();
        // the hosted API's requests go to the stand-in; each request's body is kept
        chat.viewModel().httpClient = ChatHttp.client(c -> {
            Buffer body = new Buffer();
            c.request().body().writeTo(body);
            try {
                requests.add(new JSONObject(body.readUtf8()));
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            return c.proceed(c.request().newBuilder().url(HttpUrl.get(endpoint + c.request().url().encodedPath())).build());
        });
    }

    @After
    public void stopServer() {
        server.destroy();
    }

    // Polls up to 1000 times, draining the main looper and sleeping 10 ms each round, so about 10
    // seconds at most, then asserts so a condition that never holds fails the test.
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Picks the kind of attachment from the attach button's list, then the document in the picker. */
    private void attach(int kind, String name, String type, byte[] bytes) throws InterruptedException {
        // Registers the document so the provider can serve it, then hands its URI to the picker as
        // the single result in the intent's data.
        Documents.FILES.put(name, new Object[]{type, bytes});
        pick(kind, new Intent().setData(Uri.parse("content://docs/" + name)));
    }

    private void pick(int kind, Intent result) {
        // With the picture model selected, index 3 is text files, 1 pictures and 2 PDF pages, as
        // the tests below use them.
        chat.requireView().findViewById(R.id.attach_button).performClick();
        ListView kinds = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        kinds.performItemClick(kinds.getChildAt(kind), kind, kind);
        // Draining the looper lets the chosen kind launch its picker, so
        // getNextStartedActivityForResult can find it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity activity = shadowOf(chat.requireActivity());
        ShadowActivity.IntentForResult picker = activity.getNextStartedActivityForResult();
        activity.receiveResult(picker.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends the text and gives the content of the user's message in the request that went. */
    private JSONArray send(String text) throws Exception {
        return (JSONArray) sent(text);
    }

    /** Sends the text (none: what the input holds) and gives the content of the user's message in the request that went. */
    private Object sent(String text) throws Exception {
        int before = requests.size();
        if (text != null) {
            chat.chatEditText.setText(text);
        }
        chat.sendButton.performClick();
        // Waits for both a new request and streaming to be off, so the reply has been handled
        // before the content is read.
        waitUntil(() -> requests.size() > before && !Boolean.TRUE.equals(chat.viewModel().isStreaming.getValue()));
        JSONArray messages = requests.get(requests.size() - 1).getJSONArray("messages");
        // The content is a plain string when nothing was attached and a JSON array of parts when
        // something was.
        return messages.getJSONObject(messages.length() - 1).get("content");
    }

    @Test
    public void textFileGoesWithTheNextMessage() throws Exception {
        // The file is 15 bytes ending in CRLF with the generic octet-stream type, yet the label
        // must say 14 bytes and the sent block must hold the code with no trailing line break.
        attach(3, "notes.kt", "application/octet-stream", "fun main() {}\r\n".getBytes());
        waitUntil(() -> chat.attachedFilesText.getVisibility() == View.VISIBLE);
        assertEquals("Attached: notes.kt (14 bytes)", chat.attachedFilesText.getText().toString());

        JSONArray content = send("Explain");
        assertEquals("Explain", content.getJSONObject(0).getString("text"));
        // Part 0 is the typed text and part 1 the file as a fenced block headed by its name; once
        // sent, the preview area must be hidden again.
        assertEquals("File: notes.kt\n```\nfun main() {}\n```", content.getJSONObject(1).getString("text"));
        assertEquals(View.GONE, chat.attachmentPreviewContainer.getVisibility());
    }

    @Test
    public void pickedImageShowsAndGoesAsImageContent() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A 4 by 4 PNG, so the expected data URL is its exact bytes in Base64 behind the image/png
        // prefix.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        attach(1, "cat.png", "image/png", png.toByteArray());
        assertEquals(View.VISIBLE, chat.attachmentPreviewContainer.getVisibility());

        JSONArray content = send("What is this?");
        assertEquals("image_url", content.getJSONObject(1).getString("type"));
        assertEquals("data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray()),
                content.getJSONObject(1).getJSONObject("image_url").getString("url"));
        // the sent message's row shows its text and the picture
        View row = row(0);
        assertEquals("What is this?", ((android.widget.TextView) row.findViewById(R.id.message_text)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageView).getVisibility());
    }

    @Test
    public void editDropsTheWaitingAttachments() throws Exception {
        sent("one");
        // Attached after the first exchange, so only the edit, not a send, can clear it.
        attach(3, "secret.txt", "text/plain", "hidden".getBytes());
        waitUntil(() -> chat.attachedFilesText.getVisibility() == View.VISIBLE);
        // Edits the first message and confirms the dialog; the preview must close and the resend
        // must be the plain string "one", showing the waiting file did not go with it.
        row(0).findViewById(R.id.edit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, chat.attachmentPreviewContainer.getVisibility());
        assertEquals("one", sent(null));
    }

    /** The row of the chat message at the position, laid out. */
    private View row(int position) {
        androidx.recyclerview.widget.RecyclerView list = chat.chatRecyclerView;
        // Lays the list out 1080 wide and up to 20000 tall so rows exist as view holders; a
        // position left unbound would make findViewHolderForAdapterPosition return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenPdfPageRendersOnContrastingGroundAndGoesAsImage() throws Exception {
        attach(2, "report.pdf", "application/pdf", "%PDF-1.4".getBytes());
        // The page chooser appears once the document is open and must list all three of FakePdf's
        // pages.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 3);
        ListView pages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Choosing list index 1 attaches the second page, reported as "Page 2 of 3", after which
        // the renderer must be closed.
        pages.performItemClick(pages.getChildAt(1), 1, 1);
        waitUntil(() -> FakePdf.closed);
        assertEquals("PDF attached: Page 2 of 3", ShadowToast.getTextOfLatestToast());
        // light content on transparent ground gets a black background
        Bitmap page = ((BitmapDrawable) chat.previewImageView.getDrawable()).getBitmap();
        // Pixel (199, 279) must exist, so the preview is at least 200 by 280, twice FakePdf's 100
        // by 140 page; that far corner was never painted and must read black, while the painted
        // corner stays white.
        assertEquals(Color.BLACK, page.getPixel(199, 279));
        assertEquals(Color.WHITE, page.getPixel(0, 0));
        assertTrue(send("Read it").getJSONObject(1).getJSONObject("image_url").getString("url").startsWith("data:image/jpeg;base64,"));

        // cancelling the page choice lets the document go and attaches nothing
        attach(2, "report.pdf", "application/pdf", "%PDF-1.4".getBytes());
        // Waiting for closed to turn false again shows a second renderer was built before the
        // chooser is cancelled.
        waitUntil(() -> !FakePdf.closed && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FakePdf.closed);
        assertEquals(View.GONE, chat.attachmentPreviewContainer.getVisibility());
    }

    @Test
    public void pastedTextReplacesTheSelectionAndAPastedImageLeavesNoText() {
        chat.chatEditText.setText("Hello world");
        // Selects characters 6 to 11, "world", so pasting "there" gives "Hello there".
        chat.chatEditText.setSelection(6, 11);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "there"));
        chat.chatEditText.onTextContextMenuItem(android.R.id.paste);
        assertEquals("Hello there", chat.chatEditText.getText().toString());

        Documents.FILES.put("cat.png", new Object[]{"image/png", new byte[4]});
        chat.chatEditText.setSelection(6, 11);
        // With "there" selected, pasting a content URI to an image removes the selection and
        // inserts no text, leaving "Hello ".
        clipboard.setPrimaryClip(ClipData.newUri(chat.requireContext().getContentResolver(), "cat", Uri.parse("content://docs/cat.png")));
        chat.chatEditText.onTextContextMenuItem(android.R.id.paste);
        assertEquals("Hello ", chat.chatEditText.getText().toString());
    }

    @Test
    public void filesAndImagesOverTheLimitsAndOtherKindsAreRefused() throws Exception {
        // 2 × 1024 × 1024 + 1 = 2,097,153 bytes, one byte over the 2 MB per-file limit.
        attach(3, "big.txt", "text/plain", new byte[2 * 1024 * 1024 + 1]);
        waitUntil(() -> "File too large: big.txt (max 2MB per file)".equals(ShadowToast.getTextOfLatestToast()));

        attach(3, "song.mp3", "audio/mpeg", new byte[10]);
        waitUntil(() -> "Unsupported file: song.mp3 (audio/mpeg). Please select text/code files.".equals(ShadowToast.getTextOfLatestToast()));

        // four files picked together, read at the same time: the one that would pass 5MB in all stays out
        Intent four = new Intent();
        for (String name : new String[]{"a.txt", "b.txt", "c.txt", "d.txt"}) {
            // Each file is 1536 × 1024 = 1,572,864 bytes; three make 4,718,592, under 5 MB, while
            // a fourth would reach 6,291,456, over it, so exactly three stay attached.
            Documents.FILES.put(name, new Object[]{"text/plain", new byte[1536 * 1024]});
            ClipData.Item item = new ClipData.Item(Uri.parse("content://docs/" + name));
            // The first item creates the ClipData and later ones are added to it, giving one
            // multi-select result.
            if (four.getClipData() == null) {
                four.setClipData(new ClipData("files", new String[]{"text/plain"}, item));
            } else {
                four.getClipData().addItem(item);
            }
        }
        pick(3, four);
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Total attachments exceed limit:"));
        waitUntil(() -> chat.attachedFiles.size() == 3);

        // 12,000,001 bytes, one over 12,000,000; this toast and the next are read straight after
        // pick, which has already drained the looper.
        attach(1, "huge.jpg", "image/jpeg", new byte[12000001]);
        assertEquals("Image too large (max 12MB)", ShadowToast.getTextOfLatestToast());
        attach(1, "anim.gif", "image/gif", new byte[10]);
        assertEquals("Unsupported image format", ShadowToast.getTextOfLatestToast());
        // a picture its provider can no longer open
        pick(1, new Intent().setData(Uri.parse("content://docs/gone.png")));
        assertEquals("Failed to read image", ShadowToast.getTextOfLatestToast());
        assertFalse(chat.pendingImageBytes != null);
    }
}
