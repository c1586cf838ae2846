/*
 * Runs the workspace file tools end to end. Each test starts stubs/chat_server.py as a child
 * process, opens MainActivity under Robolectric, points the view model's HTTP client at that
 * server and turns tools on. FolderProvider serves a TemporaryFolder through the
 * documents-provider calls, so the folder grant and every document operation the app makes land on
 * real files that the assertions read back. ask sends a message and pumps the main looper until
 * the last message carries a tool result. openChat must run before grantWorkspace, because it
 * creates the activity and the workspace folder and registers the provider; the @After method also
 * relies on it.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import androidx.lifecycle.ViewModelProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChatFragment;
import unnamed.ChatHttp;
import unnamed.ChatMessage2;
import unnamed.SharedPreferencesHelper;
import unnamed.ToolsFragment;

/** The workspace file tools through chat turns: the stand-in asks for the tool the message names with the message as its text arguments. */
@RunWith(RobolectricTestRunner.class)
public class FileToolsTest {
    /**
     * The rule gives each test a fresh root directory and deletes it afterwards. Both the
     * workspace and outside.md live in it as siblings, so "../outside.md" seen from the workspace
     * names a real file.
     */
    @Rule
    public TemporaryFolder disk = new TemporaryFolder();
    /**
     * Set only by openChat; stopServerAndClearSettings dereferences it without a check, so every
     * test has to call openChat.
     */
    private Process server;
    private MainActivity activity;
    private ChatFragment chat;
    /**
     * Created by openChat under the temporary root; read() resolves names against it.
     */
    private File workspace;

    /**
     * A folder tree on disk as the system's documents provider serves it (document ids are absolute
     * paths): queries of a document and its children, creation and deletion calls, opening a file.
     */
    public static class FolderProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Builds a cursor with exactly the columns the caller asked for; RowBuilder.add ignores
         * names outside the projection. A URI ending in "children" lists the folder's entries. Any
         * other URI yields the document itself as one row, or no rows if it does not exist, so
         * looking up an absent name comes back empty.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            File document = new File(DocumentsContract.getDocumentId(uri));
            boolean children = "children".equals(uri.getLastPathSegment());
            for (File file : children ? document.listFiles() : document.exists() ? new File[]{document} : new File[0]) {
                // Every non-directory reports text/plain, whatever its extension.
                String type = file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "text/plain";
                cursor.newRow().add("document_id", file.getAbsolutePath()).add("_display_name", file.getName()).add("mime_type", type).add("_size", file.length());
            }
            return cursor;
        }

        /**
         * The document creation and deletion calls arrive here with the target URI in extras under
         * "uri". "android:deleteDocument" deletes the file. Every other method is treated as a
         * create: it makes a child named by "_display_name", a directory when the MIME type is the
         * directory type and an empty file otherwise.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri uri = extras.getParcelable("uri");
            File file = new File(DocumentsContract.getDocumentId(uri));
            Bundle out = new Bundle();
            if (method.equals("android:deleteDocument")) {
                file.delete();
                return out;
            }
            File created = new File(file, extras.getString("_display_name"));
            try {
                // mkdir and createNewFile return false when the name already exists, and then no
                // "uri" is put, so the caller gets an empty bundle back.
                if (DocumentsContract.Document.MIME_TYPE_DIR.equals(extras.getString("mime_type")) ? created.mkdir() : created.createNewFile()) {
                    // The child URI is built under the same tree with its absolute path as id, so
                    // later calls on it resolve to the new file.
                    out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, created.getAbsolutePath()));
                }
            } catch (IOException e) {
                // call cannot throw checked exceptions, so the IOException is wrapped.
                throw new IllegalStateException(e);
            }
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the real file with the caller's mode string translated by parseMode, so what
            // the app writes through the resolver reaches the disk. The edit test checks through
            // this path that none of the longer old text is left behind.
            return ParcelFileDescriptor.open(new File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        /**
         * The plain content-provider operations play no part in the documents flow and return null
         * or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * AndroidViewModelFactory keeps a static instance bound to the first Application it saw, while
     * Robolectric builds a new Application for each test. Clearing the field lets the next lookup
     * build a factory for this test's application.
     */
    @Before
    public void forgetTheFactoryOfEarlierTests() throws Exception {
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServerAndClearSettings() {
        server.destroy();
        // Clears the stored settings, such as the API key written in openChat, so they do not leak
        // into the next test.
        new SharedPreferencesHelper(activity).prefs.edit().clear().commit();
    }

    /** Opens the chat with tools on and streaming off, the hosted API going to the stand-in, and the folder picker about to offer the workspace. */
    private void openChat() throws IOException {
        // "--port 0" lets the system choose a free port. readLine blocks until the script prints
        // its first line, "listening on <port>".
        server = new ProcessBuilder("python3", new File("stubs/chat_server.py").getAbsolutePath(), "--port", "0").start();
        String stub = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(server.getInputStream())).readLine().substring("listening on ".length());
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The interceptor keeps only the encoded path of each request and puts the local server's
        // scheme, host and port in front of it. The query is dropped along with the host.
        chat.viewModel().httpClient = ChatHttp.client(c -> c.proceed(c.request().newBuilder()
            .url(HttpUrl.get(stub + c.request().url().encodedPath())).build()));
        new SharedPreferencesHelper(activity).prefs.edit().putString("openrouter_api_key", "key").commit();
        chat.viewModel().streamingEnabled.setValue(false);
        chat.requireView().findViewById(R.id.tools_button).performClick();
        workspace = disk.newFolder("workspace");
        // Registered under "test.documents", the authority that grantWorkspace puts into the tree
        // URI. This runs after the workspace folder exists.
        Robolectric.setupContentProvider(FolderProvider.class, "test.documents");
    }

    /** A long press on Tools opens the tools screen; a file tool's button opens the folder picker, which hands back the workspace folder. */
    private void grantWorkspace() {
        chat.requireView().findViewById(R.id.tools_button).performLongClick();
        // Idling runs the fragment transaction, so ToolsFragment is in fragment_container before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ToolsFragment tools = (ToolsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        android.view.ViewGroup list = (android.view.ViewGroup) tools.requireView();
        // Scans the tools screen's direct children and clicks the one whose text is exactly
        // "make_file". Each child is cast to TextView.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((android.widget.TextView) list.getChildAt(i)).getText().toString().equals("make_file")) {
                list.getChildAt(i).performClick();
            }
        }
        // Robolectric records the startActivityForResult call, so the test can check that it is
        // the tree picker and then answer it.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The tree URI's document id is the workspace's absolute path, which matches
        // FolderProvider's id scheme.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri("test.documents", workspace.getAbsolutePath())));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns to the chat so that ask can use its input and send button.
        activity.getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * Up to 1000 rounds of draining the main looper and sleeping 10 ms, about ten seconds, which
     * gives background work time to post its results. The final idle and assertion make a timeout
     * fail instead of returning stale state.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Sends the message and gives the tool's result as the model's final reply quotes it. */
    private String ask(String text) throws InterruptedException {
        chat.chatEditText.setText(text);
        chat.sendButton.performClick();
        waitUntil(() -> last().startsWith("Tool result: "));
        return last().substring("Tool result: ".length());
    }

    private String last() {
        List<ChatMessage2> messages = chat.viewModel().messages.getValue();
        // The content is a JsonElement, and its toString gives JSON text, so a string comes out
        // wrapped in quotes that the regex strips once at each end. For example, "\"Tool result:
        // x\"" becomes Tool result: x. Quotes or backslashes inside the text stay escaped.
        return ChatHttp.json.decodeFromJsonElement(kotlinx.serialization.json.JsonElementSerializer.INSTANCE, messages.get(messages.size() - 1).content).toString().replaceAll("^\"|\"$", "");
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(workspace, name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void fileToolsCreateEditCopyAndDeleteFilesInTheGrantedFolder() throws Exception {
        openChat();
        grantWorkspace();
        assertEquals("File 'make_file notes.txt' created.", ask("make_file notes.txt"));
        // The path the tool received is the whole message, tool word and space included, and so is
        // the text it wrote.
        assertEquals("make_file notes.txt", read("make_file notes.txt"));

        // the old text is longer than the new: none of it is left behind
        Files.write(new File(workspace, "edit_file a.md").toPath(), "old text, longer than the new one".getBytes(StandardCharsets.UTF_8));
        assertEquals("File 'edit_file a.md' successfully updated.", ask("edit_file a.md"));
        assertEquals("edit_file a.md", read("edit_file a.md"));

        Files.write(new File(workspace, "copy_file b.txt").toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        // The copy keeps the original and takes the free name with " (2)" inserted before the
        // extension.
        assertEquals("Successfully copied 'copy_file b.txt' to 'copy_file b (2).txt'.", ask("copy_file b.txt"));
        assertEquals("kept", read("copy_file b (2).txt"));

        Files.write(new File(workspace, "delete_files c.txt").toPath(), "gone".getBytes(StandardCharsets.UTF_8));
        assertEquals("✅ 'delete_files c.txt': Successfully deleted", ask("delete_files c.txt"));
        assertFalse(new File(workspace, "delete_files c.txt").exists());

        // ten paths in one request (fifteen are allowed)
        String ten = "delete_files a,b,c,d,e,f,g,h,i,j";
        for (String name : ten.split(",")) {
            Files.write(new File(workspace, name).toPath(), "gone".getBytes(StandardCharsets.UTF_8));
        }
        // The result text is not checked here, only that all ten files are gone.
        ask(ten);
        for (String name : ten.split(",")) {
            assertFalse(new File(workspace, name).exists());
        }
    }

    @Test
    public void fileToolsRefusePathsOutsideTheFolderAndWorkOnlyWithAGrant() throws Exception {
        openChat();
        Files.write(new File(workspace, "edit_file x.md").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        // No folder has been granted yet, so the edit is refused, and the last assertion confirms
        // the file kept "old".
        assertEquals("Error: Folder permission not granted.", ask("edit_file x.md"));
        grantWorkspace();
        // Created in the temporary root beside the workspace, one level above it.
        File outside = disk.newFile("outside.md");
        assertEquals("Error: Invalid filepath. Backslashes and parent directories (..) are not allowed.", ask("edit_file ../outside.md"));
        assertEquals("❌ 'delete_files ../outside.md': Invalid or dangerous path", ask("delete_files ../outside.md"));
        // Both refusals left the file outside the workspace in place.
        assertTrue(outside.exists());
        assertEquals("old", read("edit_file x.md"));
    }
}
