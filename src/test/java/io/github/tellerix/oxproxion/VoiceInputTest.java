/*
 * Robolectric tests that run voice input from the chat screen against a local python3 HTTP server,
 * which is started before each test and stopped after it. Settings go into shared preferences
 * before the activity starts. Known bytes are written into the recording file in place of
 * microphone input. The test then polls the main looper until the transcription lands in the input
 * field or a toast appears. The reply text names the uploaded byte count and the model, which
 * shows that the upload reached the server with the chosen model.
 */
package io.github.tellerix.oxproxion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChatFragment;
import unnamed.ChatHttp;
import unnamed.SharedPreferencesHelper;

/** Voice input: a recording is transcribed by the cloud or the LAN server and lands in the input. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {
    /**
     * Child process running the chat server script; it is destroyed after every test.
     */
    private Process server;
    /**
     * Base URL built from the port the server reports, with no trailing slash, so request paths
     * are appended to it directly.
     */
    private String endpoint;

    @Before
    public void startServer() throws Exception {
        // Clears the cached AndroidViewModelFactory singleton by reflection, so each test's
        // application gets a new factory instead of one tied to an earlier test's application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new ProcessBuilder("python3", new File("stubs/chat_server.py").getAbsolutePath(), "--port", "0").start();
        // Blocks until the server prints its first line; the text after "listening on " is taken
        // as the port, so the server must print that line before it can be reached.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        endpoint = "http://127.0.0.1:" + line.substring("listening on ".length());
    }

    @After
    public void stopServer() {
        server.destroy();
    }

    private static SharedPreferencesHelper settings() {
        // A fresh helper over the test application; tests write settings through its prefs field
        // before opening the chat.
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication());
    }

    private static ChatFragment openChat(boolean micAllowed) {
        if (micAllowed) {
            // The permission is granted on the application shadow before the activity is built, so
            // any check made at creation already sees it.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        return (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Alternates idling the main looper, which runs callbacks posted by background work, with 10
     * ms sleeps for at most 1000 rounds; a timeout ends in the final assertion failing rather than
     * a hang.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** What the microphone "heard" while recording: the bytes written to the recording file. */
    private static void speak(ChatFragment chat, String audio) throws IOException {
        // Overwrites the recording file with the string's bytes: "hello" gives 5 bytes and "hi
        // there" gives 8, the counts the server echoes back.
        Files.write(chat.recordingFile.toPath(), audio.getBytes());
    }

    @Test
    public void cloudTranscriptionLandsInTheInput() throws Exception {
        settings().prefs.edit().putString("voice_input_provider", "cloud").putString("voice_input_model", "openai/whisper")
                .putString("openrouter_api_key", "key").commit();
        ChatFragment chat = openChat(true);
        // the hosted API's requests go to the stand-in
        chat.viewModel().httpClient = ChatHttp.client(c -> c.proceed(c.request().newBuilder().url(HttpUrl.get(endpoint + c.request().url().encodedPath())).build()));
        // Pre-filled text shows that the transcript is appended after existing input, separated by
        // one space.
        chat.chatEditText.setText("Note:");

        chat.pttButton.performClick();
        // A first click starts recording and relabels the button "Stop"; the second click stops it
        // and starts the upload.
        assertEquals("Stop", chat.pttButton.getText().toString());
        speak(chat, "hello");
        chat.pttButton.performClick();

        waitUntil(() -> chat.chatEditText.getText().toString().startsWith("Note: Heard"));
        assertEquals("Note: Heard 5 bytes (aaf4c61d) with openai/whisper", chat.chatEditText.getText().toString());
        // Once the transcription is in, the button reads "Mic" again.
        assertEquals("Mic", chat.pttButton.getText().toString());
    }

    @Test
    public void lanProviderNeedsAModelAndTakesPushToTalkAndTheWatermark() throws Exception {
        settings().prefs.edit().putString("voice_input_provider", "lan").putString("lan_endpoint", endpoint)
                .putBoolean("push_to_talk_enabled", true).commit();
        ChatFragment chat = openChat(true);
        // With the LAN provider but no voice_input_model stored, the button stays hidden even
        // though push to talk is on.
        assertEquals(View.GONE, chat.pttButton.getVisibility());

        // a model set in the settings turns voice input on once the chat shows again
        settings().prefs.edit().putString("voice_input_model", "lan/whisper").commit();
        // Opening settings and popping back resumes the chat, which reads the preferences again
        // and shows the button.
        chat.openSettings();
        shadowOf(Looper.getMainLooper()).idle();
        chat.getParentFragmentManager().popBackStackImmediate();
        assertEquals(View.VISIBLE, chat.pttButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The icon must be at least 64 dp, converted to pixels with the display density.
        assertTrue(chat.pttButton.getIconSize() >= 64 * chat.getResources().getDisplayMetrics().density);

        long now = SystemClock.uptimeMillis();
        // Push to talk: ACTION_DOWN starts recording and ACTION_UP 500 ms later ends it; both
        // events share the same down time, as one gesture.
        chat.pttButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(chat.speechListening);
        speak(chat, "hi there");
        chat.pttButton.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 5, 5, 0));

        waitUntil(() -> chat.chatEditText.getText().length() > 0);
        // The input was empty, so the transcript is inserted with no leading space.
        assertEquals("Heard 8 bytes (56170f54) with lan/whisper", chat.chatEditText.getText().toString());

        // with the watermark setting on, holding the empty chat's watermark records too
        settings().prefs.edit().putBoolean("watermark_stt_enabled", true).commit();
        // The setting is written without reopening the chat, so the touch below depends on it
        // taking effect while the screen stays open.
        assertEquals(View.VISIBLE, chat.centerWatermarkIcon.getVisibility());
        chat.centerWatermarkIcon.dispatchTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_DOWN, 5, 5, 0));
        speak(chat, "hello");
        chat.centerWatermarkIcon.dispatchTouchEvent(MotionEvent.obtain(now, now + 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        waitUntil(() -> chat.chatEditText.getText().toString().endsWith("(aaf4c61d) with lan/whisper"));
        // The second transcript is appended after the first, joined by a single space.
        assertEquals("Heard 8 bytes (56170f54) with lan/whisper Heard 5 bytes (aaf4c61d) with lan/whisper", chat.chatEditText.getText().toString());
    }

    @Test
    public void missingPermissionIsAskedForAndFailedRequestsShowTheirError() throws Exception {
        settings().prefs.edit().putString("voice_input_provider", "lan").putString("voice_input_model", "lan/whisper")
                .putString("lan_endpoint", endpoint).commit();
        ChatFragment chat = openChat(false);
        chat.pttButton.performClick();
        // Without the permission, the click asks for RECORD_AUDIO and creates no recorder.
        assertEquals(List.of("android.permission.RECORD_AUDIO"),
                List.of(shadowOf(chat.requireActivity()).getLastRequestedPermission().requestedPermissions));
        assertEquals(null, chat.recorder);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast is posted to the main looper, so the looper is idled before it is read.
        assertEquals("Microphone permission needed for voice input", ShadowToast.getTextOfLatestToast());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // After the grant, two clicks in a row start and stop a recording with nothing written to
        // the file.
        chat.pttButton.performClick();
        // nothing was said: the server refuses the empty upload
        chat.pttButton.performClick();
        // The server answers 400 to the empty upload; the toast carries the status and the error
        // text from the body, and the input stays empty.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("LAN transcription failed: 400"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Audio file is empty"));
        assertEquals("", chat.chatEditText.getText().toString());
    }
}
