/*
 * Receives text-to-speech progress for either a chat fragment or the foreground service, chosen by
 * the mode byte. In fragment mode, ordinary utterances post a ChatScrollTask to the UI thread when
 * they finish or fail. Saved-speech utterances instead launch a ChatActionCoroutine with a cached
 * WAV file and an output name, or show a toast on error. In service mode, only the "fg_tts"
 * utterance matters, and both completion and error call onSpeechDone.
 */
package unnamed;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Toast;

import io.github.tellerix.oxproxion.ForegroundService;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;


public final class TtsProgressListener extends UtteranceProgressListener {
    public final byte mode;
    public final ComponentCallbacks owner;

    public TtsProgressListener(ComponentCallbacks componentCallbacks, byte b) {
        this.mode = b;
        this.owner = componentCallbacks;
    }

    @Override
    public final void onDone(String str) {
        byte b = this.mode;
        ComponentCallbacks componentCallbacks = this.owner;
        // Mode 0 needs a ChatFragment as its owner and any other mode needs a ForegroundService,
        // otherwise the casts below fail.
        switch (b) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) componentCallbacks;
                // A null id or any id without the save prefix counts as ordinary playback, which
                // posts ChatScrollTask 23 on the UI thread.
                if (str == null || !StringExt.startsWith(str, "TTS_SAVE_", false)) {
                    chatFragment.requireActivity().runOnUiThread(new ChatScrollTask(chatFragment, (byte) 23));
                    return;
                }
                // Utterance ids for saved speech look like TTS_SAVE_<timestamp>_<message index>.
                List parts = StringUtils.split(str, new String[]{"_"});
                // The id must split into exactly four parts: "TTS_SAVE_42_5" gives TTS, SAVE, 42
                // and 5. Any other shape is ignored silently.
                if (parts.size() == 4 && Intrinsics.areEqual(parts.get(0), "TTS") && Intrinsics.areEqual(parts.get(1), "SAVE")) {
                    // A non-numeric timestamp or message index also ends quietly, with no toast
                    // and no file work.
                    Long timestamp = StringsKt.toLongOrNull((String) parts.get(2));
                    if (timestamp != null) {
                        long longValue = timestamp.longValue();
                        Integer messageIndex = StringsKt.toIntOrNull((String) parts.get(3));
                        if (messageIndex != null) {
                            int intValue = messageIndex.intValue();
                            Context appContext = chatFragment.requireContext();
                            // The cache-dir file name is built from the timestamp with the
                            // temp_tts_ prefix and the .wav suffix.
                            File file = new File(appContext.getCacheDir(), FileUtils.wrap(longValue, "temp_tts_", ".wav"));
                            // Output name built from the timestamp and index: timestamp 42 and
                            // index 5 give "TTS_42_msg5.wav".
                            String str2 = "TTS_" + longValue + "_msg" + intValue + ".wav";
                            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(chatFragment);
                            // The file work runs on Dispatchers.IO within the fragment's lifecycle
                            // scope.
                            Builders.launch(scope, Dispatchers.getIO(), null, new ChatActionCoroutine(file, appContext, str2, null, (byte) 1), 2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Only the "fg_tts" id reaches the service; other ids, null included, are ignored.
                if (Intrinsics.areEqual(str, "fg_tts")) {
                    ForegroundService service = (ForegroundService) componentCallbacks;
                    service.onSpeechDone();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(String str) {
        byte b = this.mode;
        ComponentCallbacks componentCallbacks = this.owner;
        switch (b) {
            case 0:
                ChatFragment chatFragment = (ChatFragment) componentCallbacks;
                // A failed save only shows the error toast. Any other id, null included, posts
                // ChatScrollTask 22 on the UI thread.
                if (str != null && StringExt.startsWith(str, "TTS_SAVE_", false)) {
                    FileUtils.showToast(Toast.LENGTH_SHORT, chatFragment, "\u274c TTS synthesis error");
                    return;
                } else {
                    chatFragment.requireActivity().runOnUiThread(new ChatScrollTask(chatFragment, (byte) 22));
                    return;
                }
            default:
                // An error ends service speech the same way completion does, so onSpeechDone runs
                // whichever way the utterance stops.
                if (Intrinsics.areEqual(str, "fg_tts")) {
                    ForegroundService service = (ForegroundService) componentCallbacks;
                    service.onSpeechDone();
                    return;
                }
                return;
        }
    }

    /**
     * Nothing happens when an utterance starts.
     */
    @Override
    public final void onStart(String str) {
    }

    private final void onUtteranceStarted(String str) {
    }

    private final void onUtteranceStopped(String str) {
    }
}
