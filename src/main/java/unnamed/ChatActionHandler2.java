/*
 * A two-argument callback bound to a ChatFragment, whose kind byte picks one of several message
 * actions. Kind 0 starts or stops reading a message aloud. Kind 1 writes the speech to a WAV file
 * in the cache. Kinds 2 and 3 ask for confirmation before an edit or a resend. Kind 4 opens a
 * history view. Kind 5 and every other value launch a prompt-sending coroutine. Kinds 0 and 1 take
 * (text, position) and the rest take (position, payload). Every path returns Unit. Kind 0 reads
 * and writes the fragment's ttsActive and ttsMessageIndex fields and the adapter's highlight
 * fields, and these decide whether a tap stops the speech or restarts it on another message.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;

import io.github.tellerix.oxproxion.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonElement;

public final class ChatActionHandler2 implements Function2 {
    /**
     * Selects the branch in invoke; 0 to 5 have their own case and any other value runs the
     * default branch.
     */
    public final byte kind;
    public final ChatFragment fragment;

    public ChatActionHandler2(ChatFragment fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        ChatFragment chatFragment = this.fragment;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                int intValue = (Integer) obj2;
                // Null check: a null text throws NullPointerException before any state changes.
                str.getClass();
                if (chatFragment.ttsActive) {
                    int i = chatFragment.ttsMessageIndex;
                    TextToSpeech textToSpeech = chatFragment.textToSpeech;
                    // Tapping the message already being read only stops the engine and calls
                    // stopSpeaking, so a second tap works as a toggle.
                    if (intValue == i) {
                        if (textToSpeech == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                            throw null;
                        }
                        textToSpeech.stop();
                        chatFragment.stopSpeaking();
                    } else {
                        if (textToSpeech == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                            throw null;
                        }
                        textToSpeech.stop();
                        chatFragment.stopSpeaking();
                        // These are set again after stopSpeaking, so they name the new message
                        // whatever that call reset.
                        chatFragment.ttsActive = true;
                        chatFragment.ttsMessageIndex = intValue;
                        ChatAdapter chatAdapter = chatFragment.chatAdapter;
                        if (chatAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                            throw null;
                        }
                        // The adapter highlight follows the same index as ttsMessageIndex, so the
                        // list marks the message being read.
                        chatAdapter.highlightActive = true;
                        chatAdapter.highlightIndex = intValue;
                        chatFragment.setItemIcon(intValue, 2131230983);
                        // The text goes through StringUtils.truncate with limit 3900; a shorter
                        // result means it was cut, and a toast says so before the shorter text is
                        // spoken.
                        String truncate = StringUtils.truncate(3900, str);
                        if (truncate.length() < str.length()) {
                            ToastUtils.show(0, chatFragment, "Text truncated for TTS (too long)");
                        }
                        TextToSpeech textToSpeech2 = chatFragment.textToSpeech;
                        if (textToSpeech2 != null) {
                            // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, which drops anything still
                            // queued; "tts_utterance" is the utterance id that progress callbacks
                            // receive.
                            textToSpeech2.speak(truncate, 0, null, "tts_utterance");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                            throw null;
                        }
                    }
                } else {
                    // No speech is running, so nothing is stopped and reading starts at once on
                    // this message.
                    chatFragment.ttsActive = true;
                    chatFragment.ttsMessageIndex = intValue;
                    ChatAdapter chatAdapter2 = chatFragment.chatAdapter;
                    if (chatAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    }
                    chatAdapter2.highlightActive = true;
                    chatAdapter2.highlightIndex = intValue;
                    chatFragment.setItemIcon(intValue, 2131230983);
                    String truncate2 = StringUtils.truncate(3900, str);
                    if (truncate2.length() < str.length()) {
                        ToastUtils.show(0, chatFragment, "Text truncated for TTS (too long)");
                    }
                    TextToSpeech textToSpeech3 = chatFragment.textToSpeech;
                    if (textToSpeech3 != null) {
                        textToSpeech3.speak(truncate2, 0, null, "tts_utterance");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                        throw null;
                    }
                }
                return unit;
            case 1:
                String str2 = (String) obj;
                int intValue2 = (Integer) obj2;
                str2.getClass();
                // Same truncation rule as kind 0, but the toast here goes straight through Toast
                // with the host context.
                String truncate3 = StringUtils.truncate(3900, str2);
                Context hostContext = chatFragment.getHostContext();
                if (truncate3.length() < str2.length()) {
                    Toast.makeText(hostContext, "Text truncated for TTS (too long)", Toast.LENGTH_SHORT).show();
                }
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A single timestamp feeds both the utterance id and the file name so they can
                    // be matched; for example, millis 1000 and position 3 give "TTS_SAVE_1000_3"
                    // and "temp_tts_1000.wav".
                    String str3 = "TTS_SAVE_" + currentTimeMillis + "_" + intValue2;
                    File file = new File(hostContext.getCacheDir(), "temp_tts_" + currentTimeMillis + ".wav");
                    Bundle bundle = new Bundle();
                    // Stream type 3 is the platform's music stream.
                    bundle.putInt("streamType", 3);
                    TextToSpeech textToSpeech4 = chatFragment.textToSpeech;
                    if (textToSpeech4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("textToSpeech");
                        throw null;
                    }
                    int synthesizeToFile = textToSpeech4.synthesizeToFile(truncate3, bundle, file, str3);
                    // A return of 0 (TextToSpeech.SUCCESS) only means the request was queued; the
                    // file is written later, so the toast says "generating".
                    if (synthesizeToFile == 0) {
                        Toast.makeText(hostContext, "Audio generating...", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(hostContext, "❌ TTS wav failed (code: " + synthesizeToFile + ")", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(hostContext, "Error queuing TTS: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return unit;
            case 2:
                int intValue3 = (Integer) obj;
                String str4 = (String) obj2;
                str4.getClass();
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(chatFragment.getHostContext(), 0);
                AlertParams alertParams = alertDialogBuilder.params;
                alertParams.title = "Edit this message?";
                alertParams.message = "This will load the message into the prompt box for editing and remove it along with all following messages (AI responses and later prompts) from the chat history. This action cannot be undone.\n\nProceed?";
                alertDialogBuilder.setNegativeButton("Cancel", new CancelClickListener((byte) 2));
                // Nothing changes until "Edit" is pressed; the listener gets the position, the
                // fragment and the message text.
                alertDialogBuilder.setPositiveButton("Edit", new EditMessageClickListener(intValue3, chatFragment, str4));
                alertDialogBuilder.show();
                return unit;
            case 3:
                int intValue4 = (Integer) obj;
                ((JsonElement) obj2).getClass();
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(chatFragment.getHostContext(), 0);
                AlertParams alertParams2 = alertDialogBuilder2.params;
                alertParams2.title = "Resend this message?";
                alertParams2.message = "This will remove all following messages from the chat, then resend the prompt automatically to generate a new response. This action cannot be undone.\n\nProceed?";
                alertDialogBuilder2.setNegativeButton("Cancel", new CancelClickListener((byte) 3));
                alertDialogBuilder2.setPositiveButton("Resend", new MessageActionListener(chatFragment, intValue4, (byte) 1));
                alertDialogBuilder2.show();
                return unit;
            case 4:
                int intValue5 = (Integer) obj;
                String str5 = (String) obj2;
                str5.getClass();
                Bundle bundle2 = new Bundle();
                // The history fragment reads these two argument keys, "position" and "content".
                bundle2.putInt("position", intValue5);
                bundle2.putString("content", str5);
                ChatHistoryFragment chatHistoryFragment = new ChatHistoryFragment();
                chatHistoryFragment.setArguments(bundle2);
                FragmentManager childFragmentManager = chatFragment.getChildFragmentManager();
                FragmentTransaction backStackRecord = childFragmentManager.beginTransaction();
                // The view is added over R.id.main in the child manager rather than replacing it,
                // and it goes on the back stack so Back removes it.
                backStackRecord.add(R.id.main, chatHistoryFragment, null);
                backStackRecord.addToBackStack(null);
                backStackRecord.commit();
                return unit;
            case 5:
                ((Integer) obj).getClass();
                String str6 = (String) obj2;
                str6.getClass();
                AppContext appContext = chatFragment.getAppContext();
                CoroutineScope scopeOf = CloseableUtils.scopeOf(appContext);
                // Runs on the default dispatcher in a scope tied to the app context, not to the
                // fragment.
                Builders.launch(scopeOf, DispatcherSource.DEFAULT, null, new SendPromptAction(appContext, str6, null, (byte) 6), 2);
                return unit;
            default:
                ((Integer) obj).getClass();
                String str7 = (String) obj2;
                str7.getClass();
                AppContext appContext2 = chatFragment.getAppContext();
                CoroutineScope scopeOf2 = CloseableUtils.scopeOf(appContext2);
                Builders.launch(scopeOf2, DispatcherSource.DEFAULT, null, new SendPromptAction(appContext2, str7, null, (byte) 7), 2);
                return unit;
        }
    }

    /** Kind 0: reads the text of the message at the position aloud. */
    public final void speak(String text, int position) {
        // The position is boxed to Integer; the read-aloud branch runs only if this handler was
        // built with kind 0.
        invoke(text, position);
    }
}
