/*
 * Robolectric tests for exporting and showing a chat. They cover PDF and HTML files written under
 * Downloads/oxproxion, markdown rendering of replies and its setting, the speak button on an empty
 * reply, and the markdown viewer with zoom and print. openChat builds MainActivity and seeds the
 * view model's messages; the visible rows are then rebuilt from that list. Config installs the
 * custom shadows, and the print test reads ShadowPrinting's static jobName and adapter afterwards.
 * Exported files accumulate in one shared folder, so the PDF tests compare file counts from before
 * and after.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.serialization.json.JsonElementKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatFragment;
import unnamed.ChatMessage2;
import unnamed.LanSettings;
import unnamed.MarkdownViewerFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfDocument.class, ShadowPrinting.PrintableWebView.class, ShadowPrinting.RecordingPrintManager.class})
public class ExportTest {
    // Even indexes become user turns and odd ones assistant turns. For example, openChat("Hi",
    // "This is **bold**") puts the reply at adapter position 1.
    private static ChatFragment openChat(String... turns) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<ChatMessage2> messages = new ArrayList<>();
        for (int i = 0; i < turns.length; i++) {
            messages.add(new ChatMessage2(i % 2 == 0 ? "user" : "assistant", JsonElementKt.JsonPrimitive(turns[i]), null, null, null, null, 124));
        }
        // setValue must run on the main thread, which is the thread Robolectric runs tests on.
        chat.viewModel().messages.setValue(messages);
        return chat;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // the clock moves on too, so that a snackbar an earlier test left can leave (the manager is shared)
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // Up to 500 rounds, each advancing both the looper clock and real time by 10 ms.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static File[] pdfs() {
        // listFiles returns null while the folder does not exist yet, for example before the first
        // export; that case becomes an empty array.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "oxproxion").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void pdfButtonWritesTheChatToDownloadsAndSaysSo() throws Exception {
        // a link whose text holds a "$" is written as it stands
        ChatFragment chat = openChat("What is **two** plus two?", "It is *four*, [$4 in all](https://example.com).");
        // Earlier tests may already have written files here, so the test checks for growth rather
        // than an exact count.
        int before = pdfs().length;
        chat.requireView().findViewById(R.id.pdf_chat_button).performClick();
        waitUntil(() -> pdfs().length > before);
        // Listing order is not defined, so only the name pattern and the header are checked, and
        // those hold for any exported chat.
        File pdf = pdfs()[0];
        assertTrue(pdf.getName().matches("chat_\\d+\\.pdf"));
        // Every PDF file starts with the four bytes "%PDF".
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4));
        // The snackbar is searched from the root view because it is attached above the fragment's
        // own layout.
        waitUntil(() -> chat.requireView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snackbar = chat.requireView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("PDF saved to Downloads", snackbar.getText().toString());
    }

    private static TextView reply(ChatFragment chat) {
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the RecyclerView lay out its rows; without it, the holder at position
        // 1 (the reply) may be null.
        return chat.chatRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.message_text);
    }

    @Test
    public void repliesShowMarkdownUntilTheSettingIsTurnedOff() {
        ChatFragment chat = openChat("Hi", "This is **bold**");
        TextView reply = reply(chat);
        assertEquals("This is bold", reply.getText().toString());
        // Exactly one StyleSpan: the asterisks are removed and bold is applied as a span.
        assertEquals(1, ((Spanned) reply.getText()).getSpans(0, reply.length(), StyleSpan.class).length);
        chat.openSettings();
        shadowOf(Looper.getMainLooper()).idle();
        chat.requireActivity().findViewById(2131362455).performClick();
        // popBackStackImmediate returns to the chat at once, and the rebuilt reply then shows the
        // markdown source unchanged.
        chat.getParentFragmentManager().popBackStackImmediate();
        assertEquals("This is **bold**", reply(chat).getText().toString());
    }

    @Test
    public void htmlExportWritesTheRenderedChatAndSkipsPendingReplies() throws Exception {
        // The last assistant turn "working..." counts as a pending reply and must be left out of
        // the page.
        ChatFragment chat = openChat("Show `code`", "Here:\n\n```\nx = 1\n```", "And?", "working...");
        chat.requireView().findViewById(R.id.html_chat_button).performClick();
        // The filter keeps only .html files, because the same folder also holds the exported PDFs.
        File[] pages = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "oxproxion").listFiles((folder, name) -> name.endsWith(".html"));
        String html = new String(Files.readAllBytes(pages[0].toPath()), "UTF-8");
        assertTrue(html.contains("Chat with " + ((TextView) chat.requireView().findViewById(R.id.model_name)).getText()));
        assertTrue(html.contains("<code>code</code>"));
        // A fenced block is written as pre/code inside a code-wrapper div, keeping its trailing
        // newline.
        assertTrue(html.contains("<div class=\"code-wrapper\"><pre><code>x = 1\n</code></pre></div>"));
        assertTrue(html.contains("And?"));
        assertEquals(-1, html.indexOf("working..."));
        waitUntil(() -> chat.requireView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("HTML saved to Downloads", ((TextView) chat.requireView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // With no messages, exportChatHtml returns null and shows a toast instead of writing a
        // file.
        chat.viewModel().messages.setValue(new ArrayList<>());
        assertEquals(null, chat.viewModel().exportChatHtml());
        assertEquals("No chat history to export", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speakingAnEmptyReplySaysThereIsNoText() {
        // An empty assistant reply still gets a row with its own speak button.
        ChatFragment chat = openChat("Hi", "");
        reply(chat);
        chat.chatRecyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.speak_button).performClick();
        assertEquals("No text to speak", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pdfButtonOnAnEmptyChatWritesNothing() {
        ChatFragment chat = openChat();
        int before = pdfs().length;
        chat.requireView().findViewById(R.id.pdf_chat_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No chat history to export", ShadowToast.getTextOfLatestToast());
        // The count is unchanged, so an empty chat writes no file.
        assertEquals(before, pdfs().length);
    }

    @Test
    public void viewerShowsTheRenderedMarkdownZoomsAndPrints() {
        ChatFragment chat = openChat();
        MarkdownViewerFragment viewer = new MarkdownViewerFragment();
        Bundle args = new Bundle();
        args.putString("markdown", "Some **bold**\n\n|a|b|\n|-|-|\n|1|2|");
        args.putString("model_name", "Model X");
        viewer.setArguments(args);
        // As the chat opens it (ChatUiCallback kind 27): over the chat, Back returns to it.
        chat.getParentFragmentManager().beginTransaction().hide(chat).add(R.id.fragment_container, viewer).addToBackStack(null).commit();
        // commit only schedules the transaction; idling runs it, so the viewer's view and webView
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        // The shadow records the last loadDataWithBaseURL call. Tables are wrapped in a scroll
        // wrapper.
        String page = shadowOf(viewer.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<p>Some <strong>bold</strong></p>"));
        assertTrue(page.contains("<div class=\"table-scroll-wrapper\"><table>"));
        Toolbar toolbar = viewer.requireView().findViewById(R.id.toolbar);
        assertEquals("Model X", toolbar.getTitle().toString());
        // Each zoom step is 5: start, start+5, start+10, then start+5 after zooming out. The value
        // is also saved as "font_size".
        int start = viewer.webView.getSettings().getTextZoom();
        toolbar.getMenu().performIdentifierAction(R.id.action_zoom_in, 0);
        toolbar.getMenu().performIdentifierAction(R.id.action_zoom_in, 0);
        toolbar.getMenu().performIdentifierAction(R.id.action_zoom_out, 0);
        assertEquals(start + 5, viewer.webView.getSettings().getTextZoom());
        assertEquals(start + 5, new LanSettings(chat.requireContext()).sharedPreferences.getInt("font_size", 0));
        // Printing hands ShadowPrinting a job name and a print adapter, which the test then
        // checks.
        toolbar.getMenu().performIdentifierAction(R.id.action_print, 0);
        assertEquals("oxproxion Document", ShadowPrinting.jobName);
        assertTrue(ShadowPrinting.adapter != null);
    }
}
