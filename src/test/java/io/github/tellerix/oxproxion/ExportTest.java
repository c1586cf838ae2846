package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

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

import unnamed.Builders;
import unnamed.ChatFragment;
import unnamed.ChatMessage2;
import unnamed.ModelListFetcher;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class ExportTest {
    private static ChatFragment openChat(String... turns) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        ChatFragment chat = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<ChatMessage2> messages = new ArrayList<>();
        for (int i = 0; i < turns.length; i++) {
            messages.add(new ChatMessage2(i % 2 == 0 ? "user" : "assistant", JsonElementKt.JsonPrimitive(turns[i]), null, null, null, null, 124));
        }
        chat.viewModel().messages.setValue(messages);
        return chat;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static File[] pdfs() {
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "oxproxion").listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void pdfButtonWritesTheChatToDownloadsAndSaysSo() throws Exception {
        ChatFragment chat = openChat("What is **two** plus two?", "It is *four*.");
        int before = pdfs().length;
        Builders.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(chat), null, null, new ModelListFetcher(chat, null, (byte) 6), 3);
        waitUntil(() -> pdfs().length > before);
        File pdf = pdfs()[0];
        assertTrue(pdf.getName().matches("chat_\\d+\\.pdf"));
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4));
        waitUntil(() -> chat.requireView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView snackbar = chat.requireView().getRootView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("PDF saved to Downloads", snackbar.getText().toString());
    }
}
