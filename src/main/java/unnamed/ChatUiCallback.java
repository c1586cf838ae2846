/*
 * Applies values that arrive through handle to the views and state of a ChatFragment, with one
 * branch per action code fixed at construction. The code decides how the argument is cast: a model
 * id or text String, a Boolean flag, the message List, an Integer index, or a StatusMessage whose
 * value is read once. Most branches read view or helper fields on the fragment that are still null
 * before setup, and those reads throw rather than skip. Some branches share fragment state with
 * each other: pending attachments, lastStreamedLength, showScrollButtons, autoBackPending,
 * isLoading and webSearchEnabled. Every branch that does not throw returns kotlin.Unit.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;
import io.github.tellerix.oxproxion.R;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

/**
 * A single class holds about thirty unrelated reactions, so one handle body serves many observers;
 * the action byte picks which reaction an instance performs, and each case casts obj to the type
 * that reaction needs.
 */
public final class ChatUiCallback implements ActionSink {

    /**
     * Selects the switch branch in handle; values 0 through 27 have their own case, and any other
     * value falls through to the markdown-to-HTML default branch, so an unexpected code silently
     * runs that branch instead of failing.
     */
    public final byte action;
    /**
     * Every branch reads or writes this fragment's fields, so the instance must not outlive the
     * fragment's view setup without risking the uninitialized-property exceptions thrown
     * throughout handle.
     */
    public final ChatFragment fragment;

    /**
     * The order of the two arguments is the reverse of the field order; the fragment comes first
     * and the action code second.
     */
    public ChatUiCallback(ChatFragment chatFragment, byte b) {
        this.action = b;
        this.fragment = chatFragment;
    }

    /**
     * Dispatches on the action byte and casts obj to what that branch expects, so passing the
     * wrong type for the code throws ClassCastException. A null obj is handled only where a branch
     * checks for it (cases 0 and 4); branches that call getClass or booleanValue throw
     * NullPointerException instead. Every path that does not throw returns the same Unit instance.
     */
    @Override
    public final Object handle(Object obj) {
        String str;

        byte b = this.action;
        // Shared return value for every branch, so callers see the same Unit instance whatever the
        // action code.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ChatFragment chatFragment = this.fragment;
        switch (b) {
            // Model-selection update: obj is the selected model id, or null. The display name,
            // plus-button state, generation button, auto-send and attachment pruning all depend on
            // that id, and the presets and refreshUi calls after this block run even when it is
            // null.
            case 0:
                String str2 = (String) obj;
                // A null id skips every model-specific change below but still falls through to the
                // presets and refreshUi step.
                if (str2 != null) {
                    TextView textView = chatFragment.modelNameTextView;
                    if (textView == null) {
                        // A null fragment view field here means the views are not set up yet; the
                        // Kotlin helper throws UninitializedPropertyAccessException naming the
                        // field, and the throw null after it only ends the block for the compiler.
                        // The same pattern repeats for every view access in this method.
                        Intrinsics.throwUninitializedPropertyAccessException("modelNameTextView");
                        throw null;
                    } else {
                        textView.setText(chatFragment.getRepository().displayName(str2));
                        // A case-insensitive substring match on the model id; for matching models,
                        // streaming is switched on only if it is currently exactly false, so a
                        // null streaming value leaves it untouched and shows no toast.
                        if (StringsKt.contains(str2, "google/lyria", true)) {
                            if (Intrinsics.areEqual(chatFragment.getRepository().streamingEnabled.getValue(), Boolean.FALSE)) {
                                chatFragment.getRepository().enableStreaming();
                                Toast.makeText(chatFragment.requireContext(), "Streaming enabled: Required for music generation", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Transcription is checked before image support, so a model that supports
                        // both gets the microphone icon rather than the add-file icon.
                        if (chatFragment.getRepository().supportsTranscription(str2)) {
                            MaterialButton materialButton = chatFragment.plusButton;
                            if (materialButton == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                                throw null;
                            } else {
                                materialButton.getIcon().setAlpha(255);
                                View view = chatFragment.plusButton;
                                if (view == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                                    throw null;
                                } else {
                                    view.setEnabled(true);
                                    MaterialButton materialButton2 = chatFragment.plusButton;
                                    if (materialButton2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                                        throw null;
                                    } else {
                                        materialButton2.setIconResource(R.drawable.ic_mic);
                                    }
                                }
                            }
                        } else {
                            // Image-capable models get the add-file icon at full opacity and an
                            // enabled button; other models fall to the else branch, which keeps
                            // the add-file icon but dims and disables it.
                            boolean zSupportsImages = chatFragment.getRepository().supportsImages(str2);
                            MaterialButton materialButton3 = chatFragment.plusButton;
                            if (zSupportsImages) {
                                if (materialButton3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                                    throw null;
                                } else {
                                    materialButton3.getIcon().setAlpha(255);
                                    View view2 = chatFragment.plusButton;
                                    if (view2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                                        throw null;
                                    } else {
                                        view2.setEnabled(true);
                                        MaterialButton materialButton4 = chatFragment.plusButton;
                                        if (materialButton4 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                                            throw null;
                                        } else {
                                            materialButton4.setIconResource(R.drawable.ic_add_file);
                                        }
                                    }
                                }
                            } else if (materialButton3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                                throw null;
                            } else {
                                // Alpha 102 of 255 is 40% opacity, which marks the button as
                                // unavailable while setEnabled(false) below stops it from taking
                                // clicks.
                                materialButton3.getIcon().setAlpha(102);
                                View view3 = chatFragment.plusButton;
                                if (view3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                                    throw null;
                                } else {
                                    view3.setEnabled(false);
                                    MaterialButton materialButton5 = chatFragment.plusButton;
                                    if (materialButton5 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("plusButton");
                                        throw null;
                                    } else {
                                        materialButton5.setIconResource(R.drawable.ic_add_file);
                                    }
                                }
                            }
                        }
                        View view4 = chatFragment.genButton;
                        if (view4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("genButton");
                            throw null;
                        } else {
                            // 0 is View.VISIBLE and 8 is View.GONE, so the generate button only
                            // takes layout space for generation models.
                            view4.setVisibility(chatFragment.getRepository().isGenerationModel(str2) ? 0 : 8);
                            // Auto-send fires only when the feature is on and a send is marked
                            // pending, so switching models with nothing pending does not send
                            // anything; the send happens after the model's buttons are updated.
                            if (chatFragment.getRepository().isAutoSendEnabled() && Intrinsics.areEqual(chatFragment.getRepository().autoSendPending.getValue(), Boolean.TRUE)) {
                                chatFragment.getRepository().sendAutoMessage();
                            }
                            // An image already attached before the switch is dropped if the new
                            // model cannot take images; bytes and MIME type are cleared together
                            // so the two never disagree, and the shared preview is hidden.
                            if (chatFragment.pendingImageBytes != null && !chatFragment.getRepository().supportsImages(str2)) {
                                chatFragment.pendingImageBytes = null;
                                chatFragment.pendingImageMimeType = null;
                                View view5 = chatFragment.attachmentPreviewContainer;
                                if (view5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewContainer");
                                    throw null;
                                } else {
                                    view5.setVisibility(View.GONE);
                                    Toast.makeText(chatFragment.requireContext(), "Image removed: selected model doesn't support images.", Toast.LENGTH_SHORT).show();
                                }
                            }
                            // Audio is pruned by the same rule using transcription support. Both
                            // checks can run in one call, and either one hides the same preview
                            // container.
                            if (chatFragment.pendingAudioBytes != null && !chatFragment.getRepository().supportsTranscription(str2)) {
                                chatFragment.pendingAudioBytes = null;
                                chatFragment.pendingAudioExtension = null;
                                View view6 = chatFragment.attachmentPreviewContainer;
                                if (view6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewContainer");
                                    throw null;
                                } else {
                                    view6.setVisibility(View.GONE);
                                    Toast.makeText(chatFragment.requireContext(), "Audio removed: selected model doesn't support transcription.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
                // Runs for both null and non-null model ids, so the presets state is resynced from
                // stored preferences and the whole UI refreshed on every model emission.
                SharedPreferencesHelper lanSettings = chatFragment.sharedPreferencesHelper;
                if (lanSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                } else {
                    chatFragment.setPresetsEnabled(lanSettings.isPresetsEnabled());
                    chatFragment.refreshUi();
                    return unit;
                }
            // obj is a Boolean flag for the utility area; unboxing a null flag throws
            // NullPointerException. When it is true, the clear and speech buttons swap based on
            // whether the input is empty, and when it is false both are hidden.
            case 1:
                Boolean bool = (Boolean) obj;
                View view7 = chatFragment.utilityButton;
                if (view7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("utilityButton");
                    throw null;
                } else {
                    view7.setVisibility(bool.booleanValue() ? 0 : 8);
                    EditText editText = chatFragment.chatEditText;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                        throw null;
                    } else {
                        CharSequence text = editText.getText();
                        // A null or zero-length input counts as empty; for example, "hi" gives z
                        // false, showing the clear button and hiding the speech button.
                        boolean z = text == null || text.length() == 0;
                        if (bool.booleanValue()) {
                            View view8 = chatFragment.clearButton;
                            if (view8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("clearButton");
                                throw null;
                            } else {
                                // The clear and speech buttons are mutually exclusive: exactly one
                                // is visible while the flag is true.
                                view8.setVisibility(!z ? 0 : 8);
                                View view9 = chatFragment.speechButton;
                                if (view9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("speechButton");
                                    throw null;
                                } else {
                                    view9.setVisibility(z ? 0 : 8);
                                }
                            }
                        } else {
                            View view10 = chatFragment.clearButton;
                            if (view10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("clearButton");
                                throw null;
                            } else {
                                view10.setVisibility(View.GONE);
                                View view11 = chatFragment.speechButton;
                                if (view11 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("speechButton");
                                    throw null;
                                } else {
                                    view11.setVisibility(View.GONE);
                                }
                            }
                        }
                        return unit;
                    }
                }
            // Toggles the two presets buttons. presetsButton2 follows the flag directly, while
            // presetsButton shows only when the flag and the stored presets setting are both
            // false.
            case 2:
                Boolean bool2 = (Boolean) obj;
                SharedPreferencesHelper lanSettings2 = chatFragment.sharedPreferencesHelper;
                if (lanSettings2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                } else {
                    boolean zIsPresetsEnabled = lanSettings2.isPresetsEnabled();
                    View view12 = chatFragment.presetsButton2;
                    if (view12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presetsButton2");
                        throw null;
                    } else {
                        // getClass is used as a null check; a null Boolean throws
                        // NullPointerException here before any visibility changes.
                        bool2.getClass();
                        view12.setVisibility(bool2.booleanValue() ? 0 : 8);
                        View view14 = chatFragment.presetsButton;
                        if (view14 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("presetsButton");
                            throw null;
                        }
                        // Truth table: flag false and presets disabled gives VISIBLE; any true
                        // input gives GONE. For example, false and true gives 8.
                        view14.setVisibility(!bool2.booleanValue() && !zIsPresetsEnabled ? 0 : 8);
                        return unit;
                    }
                }
            // obj is the full message list. The adapter's copy is brought up to date with the
            // smallest notification the change allows, and then the empty or non-empty chrome, the
            // watermark and the auto-scroll are updated.
            case 3:
                List list = (List) obj;
                ChatAdapter chatAdapter = chatFragment.chatAdapter;
                if (chatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                } else {
                    list.getClass();
                    HashMap messageCache = chatAdapter.messageCache;
                    ArrayList adapterMessages = chatAdapter.messages;
                    // A single-message edit flagged on the adapter takes priority over every
                    // diffing rule below, even if the list also grew or shrank.
                    if (chatAdapter.pendingItemUpdate) {
                        // Only the message at the pending index was edited
                        int pendingIndex = chatAdapter.pendingItemIndex;
                        // The index must be set and inside both lists; if it fails, nothing is
                        // replaced, but the flags below are still reset, so a stale pending edit
                        // never lingers.
                        if (pendingIndex != -1 && pendingIndex < adapterMessages.size() && pendingIndex < list.size()) {
                            // The cache entry is keyed by the old message object, so it is evicted
                            // before the slot is overwritten; otherwise the changed row could be
                            // drawn from the old cached entry.
                            messageCache.remove((ChatMessage2) adapterMessages.get(pendingIndex));
                            adapterMessages.set(pendingIndex, list.get(pendingIndex));
                            chatAdapter.notifyItemChanged(pendingIndex);
                        }
                        // Reset after every pending update, so the next emission goes back to the
                        // diffing path.
                        chatAdapter.pendingItemUpdate = false;
                        chatAdapter.pendingItemIndex = -1;
                    } else {
                        // Because && binds tighter than ||, this clears the cache when the new
                        // list is empty or the adapter's list is empty, for example when a saved
                        // chat is loaded into an empty view.
                        if (list.isEmpty() || adapterMessages.isEmpty() && !list.isEmpty()) {
                            messageCache.clear();
                        }
                        // An empty list wipes the adapter's rows with a full refresh; the other
                        // branches assume a non-empty list, which their calls to last rely on.
                        if (list.isEmpty()) {
                            adapterMessages.clear();
                            chatAdapter.notifyDataSetChanged();
                        } else if (adapterMessages.size() == list.size() - 1 && Intrinsics.areEqual(adapterMessages, kotlin.collections.CollectionsKt.dropLast(list, 1))) {
                            // One message appended at the end
                            ChatMessage2 lastMessage = (ChatMessage2) kotlin.collections.CollectionsKt.last(list);
                            // Throws NullPointerException on a null final element before it is
                            // added, so a null message never enters the adapter list.
                            lastMessage.getClass();
                            adapterMessages.add(lastMessage);
                            // For adapter [A, B] and list [A, B, C], the message is appended at
                            // index 2 and only that row is inserted, avoiding a full rebind.
                            int insertedIndex = adapterMessages.size() - 1;
                            chatAdapter.notifyItemRangeInserted(insertedIndex, 1);
                        } else if (adapterMessages.size() == list.size() && kotlin.collections.CollectionsKt.dropLast(adapterMessages, 1).equals(kotlin.collections.CollectionsKt.dropLast(list, 1))) {
                            // Only the last message changed, e.g. while streaming
                            ChatMessage2 updatedMessage = (ChatMessage2) kotlin.collections.CollectionsKt.last(list);
                            // This branch needs equal sizes and equal prefixes: adapter [A, B] and
                            // list [A, B'] lands here, while [A] and [A, C] also match because
                            // both prefixes are empty.
                            updatedMessage.getClass();
                            // The list cannot be empty here, since the sizes are equal and the new
                            // list is non-empty; the check guards cache eviction of the old last
                            // message anyway.
                            if (!adapterMessages.isEmpty()) {
                                messageCache.remove((ChatMessage2) kotlin.collections.CollectionsKt.last(adapterMessages));
                            }
                            // The new last message is handed to the streaming updater rather than
                            // written into adapterMessages, so this branch leaves the stored last
                            // entry unchanged itself.
                            chatAdapter.streamingUpdater.post(updatedMessage);
                        } else {
                            // Any other change, such as an insert in the middle, a deletion, or a
                            // jump of several messages, replaces the whole list and rebinds all
                            // rows.
                            adapterMessages.clear();
                            adapterMessages.addAll(list);
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                    // The chrome updates below use the new list, not the adapter's copy, so they
                    // run the same way whichever diff branch was taken, including the pending-edit
                    // path.
                    boolean zIsEmpty = list.isEmpty();
                    boolean z2 = !zIsEmpty;
                    SharedPreferencesHelper lanSettings3 = chatFragment.sharedPreferencesHelper;
                    if (lanSettings3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    } else {
                        // The watermark is clickable only on an empty chat with this preference on
                        // (default false); any non-empty list makes it unclickable.
                        boolean z3 = lanSettings3.preferences.getBoolean("watermark_stt_enabled", false);
                        if (zIsEmpty && z3) {
                            View view15 = chatFragment.centerWatermarkIcon;
                            if (view15 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("centerWatermarkIcon");
                                throw null;
                            } else {
                                view15.setClickable(true);
                            }
                        } else {
                            View view16 = chatFragment.centerWatermarkIcon;
                            if (view16 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("centerWatermarkIcon");
                                throw null;
                            } else {
                                view16.setClickable(false);
                            }
                        }
                        // An empty chat dims reset and save to 40% (102/255) and fades the
                        // watermark in; these buttons are also disabled further down, so the
                        // dimming is only visual.
                        if (zIsEmpty) {
                            MaterialButton materialButton6 = chatFragment.resetChatButton;
                            if (materialButton6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resetChatButton");
                                throw null;
                            } else {
                                materialButton6.getIcon().setAlpha(102);
                                MaterialButton materialButton7 = chatFragment.saveChatButton;
                                if (materialButton7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("saveChatButton");
                                    throw null;
                                } else {
                                    materialButton7.getIcon().setAlpha(102);
                                    ImageView imageView = chatFragment.centerWatermarkIcon;
                                    if (imageView == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("centerWatermarkIcon");
                                        throw null;
                                    } else {
                                        imageView.setVisibility(View.VISIBLE);
                                        View view17 = chatFragment.centerWatermarkIcon;
                                        if (view17 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("centerWatermarkIcon");
                                            throw null;
                                        } else {
                                            // Fades the watermark to half opacity over 800 ms
                                            // rather than full, so it stays a background hint.
                                            view17.animate().alpha(0.5f).setDuration(800L).start();
                                        }
                                    }
                                }
                            }
                        } else {
                            MaterialButton materialButton8 = chatFragment.resetChatButton;
                            if (materialButton8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resetChatButton");
                                throw null;
                            } else {
                                materialButton8.getIcon().setAlpha(255);
                                MaterialButton materialButton9 = chatFragment.saveChatButton;
                                if (materialButton9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("saveChatButton");
                                    throw null;
                                } else {
                                    materialButton9.getIcon().setAlpha(255);
                                    View view18 = chatFragment.centerWatermarkIcon;
                                    if (view18 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("centerWatermarkIcon");
                                        throw null;
                                    } else {
                                        // Fades the watermark out over 800 ms and posts scroll
                                        // task 0 only when the animation ends, so that task sees
                                        // the icon already faded.
                                        view18.animate().alpha(0.0f).setDuration(800L).withEndAction(new ChatScrollTask(chatFragment, (byte) 0)).start();
                                        View view19 = chatFragment.resetChatButton;
                                        if (view19 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("resetChatButton");
                                            throw null;
                                        } else {
                                            view19.setVisibility(View.VISIBLE);
                                            // Scroll tracking applies only while the last message
                                            // is from the assistant and its content is a JSON
                                            // primitive; other content kinds leave
                                            // lastStreamedLength unchanged.
                                            if (Intrinsics.areEqual(((ChatMessage2) kotlin.collections.CollectionsKt.last(list)).role, "assistant")) {
                                                JsonElement jsonElement = ((ChatMessage2) kotlin.collections.CollectionsKt.last(list)).content;
                                                JsonPrimitive jsonPrimitive = jsonElement instanceof JsonPrimitive ? (JsonPrimitive) jsonElement : null;
                                                if (jsonPrimitive != null) {
                                                    String strAsString = jsonPrimitive.getContent();
                                                    int length = strAsString.length();
                                                    // The exact placeholder text resets the length
                                                    // counter to 0, so the first real chunk that follows
                                                    // counts as growth and scrolls.
                                                    if (strAsString.equals("working...")) {
                                                        chatFragment.lastStreamedLength = 0;
                                                        View view20 = chatFragment.chatRecyclerView;
                                                        if (view20 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                                                            throw null;
                                                        } else {
                                                            view20.post(new ChatScrollTask(chatFragment, (byte) 1));
                                                        }
                                                    } else if (length > chatFragment.lastStreamedLength && !chatFragment.suppressAutoScroll) {
                                                        chatFragment.lastStreamedLength = length;
                                                        View view21 = chatFragment.chatRecyclerView;
                                                        if (view21 == null) {
                                                            Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                                                            throw null;
                                                        } else {
                                                            view21.post(new ChatScrollTask(chatFragment, (byte) 2));
                                                        }
                                                    } else {
                                                        // A shorter or unchanged length, or suppressed
                                                        // scrolling, still records the length, so later
                                                        // growth is measured from the current size; for
                                                        // example, going from 180 to 90 stores 90.
                                                        chatFragment.lastStreamedLength = length;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        SharedPreferencesHelper lanSettings4 = chatFragment.sharedPreferencesHelper;
                        if (lanSettings4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                            throw null;
                        } else {
                            // With this preference on (default false), scroll task 3 is posted
                            // after every list emission, empty or not.
                            if (lanSettings4.preferences.getBoolean("scrollers_enabled", false)) {
                                View view22 = chatFragment.chatRecyclerView;
                                if (view22 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                                    throw null;
                                } else {
                                    view22.post(new ChatScrollTask(chatFragment, (byte) 3));
                                }
                            }
                            View view23 = chatFragment.saveChatButton;
                            if (view23 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("saveChatButton");
                                throw null;
                            } else {
                                // z2 is the inverse of isEmpty, so save and reset take clicks only
                                // when there is at least one message.
                                view23.setEnabled(z2);
                                View view24 = chatFragment.resetChatButton;
                                if (view24 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resetChatButton");
                                    throw null;
                                } else {
                                    view24.setEnabled(z2);
                                    View view25 = chatFragment.buttonsRow2;
                                    if (view25 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("buttonsRow2");
                                        throw null;
                                    } else {
                                        // The second buttons row is shown only for a non-empty
                                        // chat and removed from layout otherwise.
                                        view25.setVisibility(!zIsEmpty ? 0 : 8);
                                    }
                                }
                            }
                        }
                    }
                }
                return unit;
            // obj is a prompt that was waiting to be used. It is stored as the last prompt, and
            // then the repository's pending value is set to null, which can emit null back here;
            // the null check above makes that second call a no-op.
            case 4:
                String str4 = (String) obj;
                if (str4 != null) {
                    SharedPreferencesHelper lanSettings5 = chatFragment.sharedPreferencesHelper;
                    if (lanSettings5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    } else {
                        lanSettings5.setLastPrompt(str4);
                        chatFragment.getRepository().pendingPrompt.setValue(null);
                    }
                }
                return unit;
            // obj is a StatusMessage carrying a Unit. A non-null value simulates a tap on send,
            // swaps the home button for the back button, and flags autoBackPending on the
            // fragment.
            case 5:
                if (((kotlin.Unit) ((StatusMessage) obj).getValue()) != null) {
                    MaterialButton materialButton10 = chatFragment.sendChatButton;
                    if (materialButton10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sendChatButton");
                        throw null;
                    } else {
                        // performClick runs the send button's own click listener, so sending
                        // follows exactly the same path as a user tap.
                        materialButton10.performClick();
                        View view26 = chatFragment.homeButton;
                        if (view26 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("homeButton");
                            throw null;
                        } else {
                            view26.setVisibility(View.GONE);
                            View view27 = chatFragment.backButton;
                            if (view27 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("backButton");
                                throw null;
                            } else {
                                view27.setVisibility(View.VISIBLE);
                                chatFragment.autoBackPending = true;
                                SharedPreferencesHelper lanSettings6 = chatFragment.sharedPreferencesHelper;
                                if (lanSettings6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                                    throw null;
                                } else {
                                    // With this preference on (default false), the whole task is
                                    // also moved to the background right after sending;
                                    // getActivity can be null when the fragment is detached, and
                                    // then nothing moves.
                                    if (lanSettings6.preferences.getBoolean("auto_back_enabled", false)) {
                                        Activity activity = chatFragment.getActivity();
                                        if (activity != null) {
                                            activity.moveTaskToBack(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return unit;
            // A one-shot text message from a StatusMessage is shown as a toast; a null value shows
            // nothing.
            case 6:
                String str5 = (String) ((StatusMessage) obj).getValue();
                if (str5 != null) {
                    FileUtils.showToast(1, chatFragment, str5);
                }
                return unit;
            // Stream mode is mirrored onto both the bottom and top stream buttons through the
            // selected state, so the two copies never disagree.
            case 7:
                Boolean bool3 = (Boolean) obj;
                View view28 = chatFragment.streamButton;
                if (view28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("streamButton");
                    throw null;
                } else {
                    bool3.getClass();
                    view28.setSelected(bool3.booleanValue());
                    View view29 = chatFragment.topStreamButton;
                    if (view29 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("topStreamButton");
                        throw null;
                    } else {
                        view29.setSelected(bool3.booleanValue());
                    }
                }
                return unit;
            // Web-search mode is mirrored onto both button copies the same way as the stream flag.
            case 8:
                Boolean bool4 = (Boolean) obj;
                View view30 = chatFragment.webSearchButton;
                if (view30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("webSearchButton");
                    throw null;
                } else {
                    bool4.getClass();
                    view30.setSelected(bool4.booleanValue());
                    View view31 = chatFragment.topWebSearchButton;
                    if (view31 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("topWebSearchButton");
                        throw null;
                    } else {
                        view31.setSelected(bool4.booleanValue());
                    }
                }
                return unit;
            // Tools mode is mirrored onto both button copies; a null flag throws at getClass
            // before either view changes.
            case 9:
                Boolean bool5 = (Boolean) obj;
                View view32 = chatFragment.toolsButton;
                if (view32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolsButton");
                    throw null;
                } else {
                    bool5.getClass();
                    view32.setSelected(bool5.booleanValue());
                    View view33 = chatFragment.topToolsButton;
                    if (view33 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("topToolsButton");
                        throw null;
                    } else {
                        view33.setSelected(bool5.booleanValue());
                    }
                }
                return unit;
            // True shows the top bar and false hides it; case 13 does the same for a different
            // source.
            case 10:
                if (((Boolean) obj).booleanValue()) {
                    chatFragment.showTopBar();
                } else {
                    chatFragment.hideTopBar();
                }
                return unit;
            // The flag is stored on the fragment before any view work, so scroll tasks running
            // later read the new value. True posts scroll task 20 so the decision runs after the
            // current layout pass.
            case 11:
                Boolean bool6 = (Boolean) obj;
                bool6.getClass();
                chatFragment.showScrollButtons = bool6.booleanValue();
                if (bool6.booleanValue()) {
                    View view34 = chatFragment.chatRecyclerView;
                    if (view34 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                        throw null;
                    } else {
                        view34.post(new ChatScrollTask(chatFragment, (byte) 20));
                    }
                } else {
                    View view35 = chatFragment.scrollToTopButton;
                    if (view35 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollToTopButton");
                        throw null;
                    } else {
                        // INVISIBLE rather than GONE keeps both scroll buttons' layout space, so
                        // hiding them does not shift neighbouring views.
                        view35.setVisibility(View.INVISIBLE);
                        View view36 = chatFragment.scrollToBottomButton;
                        if (view36 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("scrollToBottomButton");
                            throw null;
                        } else {
                            view36.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                return unit;
            // Same hide rule as case 11, but true posts scroll task 4 and showScrollButtons is not
            // updated here.
            case 12:
                if (((Boolean) obj).booleanValue()) {
                    View view37 = chatFragment.chatRecyclerView;
                    if (view37 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                        throw null;
                    } else {
                        view37.post(new ChatScrollTask(chatFragment, (byte) 4));
                    }
                } else {
                    View view38 = chatFragment.scrollToTopButton;
                    if (view38 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scrollToTopButton");
                        throw null;
                    } else {
                        view38.setVisibility(View.INVISIBLE);
                        View view39 = chatFragment.scrollToBottomButton;
                        if (view39 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("scrollToBottomButton");
                            throw null;
                        } else {
                            view39.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                return unit;
            // Same top-bar toggle as case 10, for a different source.
            case 13:
                if (((Boolean) obj).booleanValue()) {
                    chatFragment.showTopBar();
                } else {
                    chatFragment.hideTopBar();
                }
                return unit;
            // Reasoning mode is mirrored onto both button copies, and then updateReasoningState is
            // called so dependent state follows the new selection.
            case 14:
                Boolean bool7 = (Boolean) obj;
                View view40 = chatFragment.reasoningButton;
                if (view40 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reasoningButton");
                    throw null;
                } else {
                    bool7.getClass();
                    view40.setSelected(bool7.booleanValue());
                    View view41 = chatFragment.topReasoningButton;
                    if (view41 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("topReasoningButton");
                        throw null;
                    } else {
                        view41.setSelected(bool7.booleanValue());
                        chatFragment.updateReasoningState();
                    }
                }
                return unit;
            // The Boolean is cast but not read; any emission re-runs updateReasoningState, and a
            // non-Boolean obj throws ClassCastException first.
            case 15:
                Boolean bool8 = (Boolean) obj;
                chatFragment.updateReasoningState();
                return unit;
            // A non-null Unit in the StatusMessage forces every chat row to rebind.
            case 16:
                if (((kotlin.Unit) ((StatusMessage) obj).getValue()) != null) {
                    ChatAdapter recyclerAdapterBase = chatFragment.chatAdapter;
                    if (recyclerAdapterBase == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    } else {
                        recyclerAdapterBase.notifyDataSetChanged();
                    }
                }
                return unit;
            // The flag is passed to the fragment before visibility is worked out. presetsButton
            // shows only when presets are neither enabled nor allowed.
            case 17:
                Boolean bool9 = (Boolean) obj;
                bool9.getClass();
                chatFragment.setPresetsEnabled(bool9);
                Boolean boolValueOf = chatFragment.getRepository().presetsAllowedData.getValue();
                // A missing repository value counts as not allowed, so before the first emission
                // only the enabled flag decides.
                boolean zBooleanValue = boolValueOf != null ? boolValueOf.booleanValue() : false;
                View view42 = chatFragment.presetsButton;
                if (view42 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presetsButton");
                    throw null;
                } else {
                    // For example, allowed false and enabled false gives VISIBLE (0); if either is
                    // true, the result is GONE (8).
                    view42.setVisibility(!zBooleanValue && !bool9.booleanValue() ? 0 : 8);
                    return unit;
                }
            // The flag is only cached on the fragment for code that reads it later; no view
            // changes here.
            case 18:
                Boolean bool10 = (Boolean) obj;
                bool10.getClass();
                chatFragment.webSearchEnabled = bool10;
                return unit;
            // The loading flag is stored on the fragment and also drives the progress bar, visible
            // while true and gone otherwise.
            case 19:
                Boolean bool11 = (Boolean) obj;
                bool11.getClass();
                chatFragment.isLoading = bool11;
                View view43 = chatFragment.progressBar;
                if (view43 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                } else {
                    view43.setVisibility(bool11.booleanValue() ? 0 : 8);
                    return unit;
                }
            // Rows are refreshed through the adapter only on true; false is ignored.
            case 20:
                if (((Boolean) obj).booleanValue()) {
                    ChatAdapter chatAdapter2 = chatFragment.chatAdapter;
                    if (chatAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                        throw null;
                    } else {
                        chatAdapter2.refreshItems();
                    }
                }
                return unit;
            // Same toast handling as case 6, for a different source.
            case 21:
                String str6 = (String) ((StatusMessage) obj).getValue();
                if (str6 != null) {
                    FileUtils.showToast(1, chatFragment, str6);
                }
                return unit;
            // Shows a one-shot message in a custom snackbar with an "Open Folder" action; a
            // duration of 0 is passed to make, and updateTimeout is called after the action is
            // set.
            case 22:
                String str7 = (String) ((StatusMessage) obj).getValue();
                if (str7 != null) {
                    CustomSnackbar customSnackbarMake = CustomSnackbar.make(chatFragment.requireView(), str7, 0);
                    customSnackbarMake.setAction("Open Folder", new ChatActionHandler(chatFragment, (byte) 26));
                    customSnackbarMake.updateTimeout();
                }
                return unit;
            // A non-null Unit re-derives conversation state and then syncs the convo button's
            // selected state from stored preferences, so the button reflects the saved setting
            // rather than the event.
            case 23:
                if (((kotlin.Unit) ((StatusMessage) obj).getValue()) != null) {
                    chatFragment.updateConversationState();
                    View view44 = chatFragment.convoButton;
                    if (view44 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("convoButton");
                        throw null;
                    } else {
                        SharedPreferencesHelper lanSettings7 = chatFragment.sharedPreferencesHelper;
                        if (lanSettings7 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                            throw null;
                        } else {
                            view44.setSelected(lanSettings7.isConversationEnabled());
                        }
                    }
                }
                return unit;
            // A non-null Unit posts scroll task 5 to the list view, so it runs after pending
            // layout.
            case 24:
                if (((kotlin.Unit) ((StatusMessage) obj).getValue()) != null) {
                    View view45 = chatFragment.chatRecyclerView;
                    if (view45 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatRecyclerView");
                        throw null;
                    } else {
                        view45.post(new ChatScrollTask(chatFragment, (byte) 5));
                    }
                }
                return unit;
            // obj is the text to save. A save dialog is inflated, the extension field is prefilled
            // with a guessed type, and Save stays disabled until the file-name field changes.
            case 25:
                String str8 = (String) obj;
                // A null text throws NullPointerException before the dialog is inflated.
                str8.getClass();
                LayoutInflater layoutInflaterX = chatFragment.getLayoutInflater();
                View viewInflate = layoutInflaterX.inflate(R.layout.dialog_save_file, null);
                TextInputEditText textInputEditText = (TextInputEditText) viewInflate.findViewById(R.id.editTextFileName);
                TextInputEditText textInputEditText2 = (TextInputEditText) viewInflate.findViewById(R.id.editTextExtension);
                // Guess the file extension from code fences or the content itself
                if (StringsKt.contains(str8, "```html", true) || StringsKt.contains(str8, "```htm", true)) {
                    str = "html";
                } else if (StringsKt.contains(str8, "```kotlin", true) || StringsKt.contains(str8, "```kt", true)) {
                    str = "kt";
                } else if (StringsKt.contains(str8, "```javascript", true) || StringsKt.contains(str8, "```js", true)) {
                    str = "js";
                } else if (StringsKt.contains(str8, "```python", true) || StringsKt.contains(str8, "```py", true)) {
                    str = "py";
                } else if (StringsKt.contains(str8, "```css", true)) {
                    str = "css";
                } else if (StringsKt.contains(str8, "```json", true)) {
                    str = "json";
                } else if (StringsKt.contains(str8, "```java", true)) {
                    // The checks run in order and the first match wins, so "```javascript" is
                    // already caught as js above even though it contains "```java".
                    str = "java";
                } else if (StringsKt.contains(str8, "```xml", true)) {
                    str = "xml";
                } else if (StringsKt.contains(str8, "```sql", true)) {
                    str = "sql";
                } else if (StringsKt.contains(str8, "```cpp", true) || StringsKt.contains(str8, "```c++", true)) {
                    str = "cpp";
                } else if (StringsKt.contains(str8, "<!DOCTYPE html>", true) || StringsKt.contains(str8, "<html", true)) {
                    // With no code fence matched, the raw content is checked for HTML markers,
                    // then for Kotlin, JS and Python hints.
                    str = "html";
                } else if (StringsKt.contains(str8, " fun ", true) || StringsKt.contains(str8, "class ", true) && StringsKt.contains(str8, "{", false)) {
                    // Since && binds tighter, this means " fun " anywhere, or "class " together
                    // with a brace; for example, "class A { }" gives kt.
                    str = "kt";
                } else if (!StringsKt.contains(str8, "<html", true) && (StringsKt.contains(str8, "const ", true) || StringsKt.contains(str8, "let ", true)) && StringsKt.contains(str8, "{", false)) {
                    str = "js";
                } else if (StringsKt.contains(str8, "def ", true) || (StringsKt.contains(str8, "import ", true) && StringsKt.contains(str8, ":", false))) {
                    // "def " alone, or "import " together with a colon, gives py; for example,
                    // "def main():" without braces lands here.
                    str = "py";
                } else {
                    // Text matching none of the hints is offered as plain txt.
                    str = "txt";
                }
                // Only the extension is prefilled; the file-name field starts empty.
                textInputEditText2.setText(str);
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(chatFragment.requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog);
                AlertParams alertParams = alertDialogBuilder.params;
                alertParams.title = "Save As File";
                alertParams.view = viewInflate;
                // The save listener receives both fields and the text itself, so it reads the
                // user's final name and extension when Save is pressed, not the values filled in
                // here.
                alertDialogBuilder.setPositiveButton("Save", new SaveListener(textInputEditText, textInputEditText2, chatFragment, str8));
                alertDialogBuilder.setNegativeButton("Cancel", null);
                AlertDialog alertDialogCreate = alertDialogBuilder.create();
                Window window = alertDialogCreate.getWindow();
                if (window != null) {
                    // getWindow can return null, so the 0.8 dim is applied only when a window
                    // exists.
                    window.setDimAmount(0.8f);
                }
                View view46 = alertDialogCreate.getButton(-1);
                textInputEditText.addTextChangedListener(new TextChangeListener(view46, (byte) 2));
                // Save is disabled at first and handed to a text listener on the file-name field,
                // so an untouched dialog cannot save with an empty name.
                view46.setEnabled(false);
                return unit;
            // obj is the index of the message to delete; the index is given to the confirmation's
            // Delete listener, and Cancel gets its own listener.
            case 26:
                int iIntValue = ((Integer) obj).intValue();
                AlertDialogBuilder deleteDialogBuilder = new AlertDialogBuilder(chatFragment.requireContext(), 0);
                AlertParams alertParams2 = deleteDialogBuilder.params;
                alertParams2.title = "Delete this message?";
                alertParams2.message = "This will remove the message and all following responses from the chat. This action cannot be undone.\n\nProceed?";
                deleteDialogBuilder.setNegativeButton("Cancel", new CancelClickListener((byte) 1));
                deleteDialogBuilder.setPositiveButton("Delete", new MessageActionListener(chatFragment, iIntValue, (byte) 0));
                deleteDialogBuilder.create();
                return unit;
            // obj is markdown text to open in a full-screen viewer, along with the chosen font and
            // the current model's display name.
            case 27:
                String str9 = (String) obj;
                str9.getClass();
                String str10 = chatFragment.getRepository().selectedModel.getValue();
                // With no model selected, the display name is derived from "AI" instead of a null
                // id.
                if (str10 == null) {
                    str10 = "AI";
                }
                String strDisplayName = chatFragment.getRepository().displayName(str10);
                SharedPreferencesHelper lanSettings8 = chatFragment.sharedPreferencesHelper;
                if (lanSettings8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                } else {
                    String string = lanSettings8.preferences.getString("selected_font", "geologica_light");
                    // The default font covers both a missing key and a stored null.
                    String str11 = string == null ? "geologica_light" : string;
                    androidx.fragment.app.FragmentManager parentFragmentManager = chatFragment.getParentFragmentManager();
                    FragmentTransaction fragmentTransaction = parentFragmentManager.beginTransaction();
                    // The chat fragment is hidden rather than replaced, so its views and state
                    // survive while the viewer is on top.
                    fragmentTransaction.hide(chatFragment);
                    MarkdownViewerFragment markdownViewerFragment = new MarkdownViewerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("markdown", str9);
                    bundle.putString("font_name", str11);
                    bundle.putString("model_name", strDisplayName);
                    markdownViewerFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fragment_container, markdownViewerFragment);
                    // Adding to the back stack means Back pops the viewer and reverses the hide,
                    // bringing the chat fragment back.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                return unit;
            // Any other action code: obj is markdown that is rendered to a self-contained HTML
            // page, and the page is passed to a repository action on the IO dispatcher.
            default:
                String str12 = (String) obj;
                str12.getClass();
                // Parses and renders with the shared parser and renderer, so the output follows
                // whatever extensions they were set up with.
                String objRender = MarkdownSupport.renderer.render(MarkdownSupport.parser.parse(str12));
                // 32 is Pattern.DOTALL, so a match can span newlines, and the lazy .*? makes each
                // table its own match instead of one span from the first table to the last.
                Pattern patternCompile = Pattern.compile("<table[^>]*>.*?</table>", 32);
                patternCompile.getClass();
                Matcher matcherMatcher = patternCompile.matcher(objRender);
                // $0 is the whole match, so each table is kept intact inside a horizontally
                // scrollable wrapper.
                String strReplaceAll = matcherMatcher.replaceAll("<div class=\"table-wrapper\">$0</div>");
                strReplaceAll.getClass();
                Pattern patternCompile2 = Pattern.compile("<pre[^>]*>.*?</pre>", 32);
                patternCompile2.getClass();
                Matcher matcherMatcher2 = patternCompile2.matcher(strReplaceAll);
                // Each pre block gets a copy button as a sibling inside the wrapper; the page
                // script finds the pre through the button's parent.
                String strReplaceAll2 = matcherMatcher2.replaceAll("<div class=\"code-block\"><button class=\"copy-btn\" onclick=\"copyCode(this)\">Copy</button>$0</div>");
                strReplaceAll2.getClass();
                // trimIndent removes the common leading indentation and the blank first and last
                // lines. The script copies a block's innerText through the clipboard API, falls
                // back to a hidden textarea and execCommand, and shows "Copied!" or "Failed" for
                // 2000 ms.
                String strTrimIndent = StringsKt.trimIndent("\n    <!DOCTYPE html>\n    <html lang=\"en\">\n        <head>\n            <meta charset=\"UTF-8\">\n            <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n            <style>\n    * { box-sizing: border-box; }\n    body { \n        font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', Roboto, 'Helvetica Neue', Arial, sans-serif;\n        font-size: 16px; \n        line-height: 1.6; \n        color: #24292e; \n        background: #ffffff; \n        margin: 0; \n        padding: 24px; \n        max-width: 900px;\n        margin-left: auto;\n        margin-right: auto;\n    }\n    a { color: #0366d6; text-decoration: none; word-wrap: break-word; }\n    a:hover { text-decoration: underline; }\n    h1, h2, h3, h4, h5, h6 { \n        color: #24292e; \n        margin-top: 24px; \n        margin-bottom: 16px; \n        font-weight: 600; \n        line-height: 1.25;\n    }\n    h1 { font-size: 2em; border-bottom: 1px solid #eaecef; padding-bottom: 8px; }\n    h2 { font-size: 1.5em; border-bottom: 1px solid #eaecef; padding-bottom: 8px; }\n    p { margin-top: 0; margin-bottom: 16px; }\n    strong { font-weight: 600; }\n    del { text-decoration: line-through; color: #6a737d; }\n    \n    .table-wrapper {\n        width: 100%; \n        overflow-x: auto; \n        margin: 16px 0; \n        border: 1px solid #e1e4e8;\n        border-radius: 6px;\n    }\n    table { \n        width: 100%; \n        border-collapse: collapse; \n    }\n    th, td { \n        border: 1px solid #e1e4e8; \n        padding: 12px; \n        text-align: left; \n    }\n    th { background: #f6f8fa; font-weight: 600; }\n    tr:nth-child(even) { background: #f6f8fa; }\n\n    .code-block {\n        position: relative;\n        margin: 16px 0; \n        border-radius: 6px; \n        background: #f6f8fa; \n        border: 1px solid #e1e4e8;\n    }\n    \n    pre { \n        margin: 0; \n        padding: 16px; \n        padding-top: 44px; \n        font-family: 'SFMono-Regular', Consolas, 'Liberation Mono', Menlo, monospace;\n        font-size: 14px; \n        line-height: 1.45;\n        overflow-x: auto;\n    }\n    code {\n        font-family: 'SFMono-Regular', Consolas, 'Liberation Mono', Menlo, monospace;\n        font-size: 85%;\n        background: rgba(27, 31, 35, 0.05);\n        padding: 0.2em 0.4em;\n        border-radius: 3px;\n    }\n    pre code {\n        background: transparent;\n        padding: 0;\n        font-size: 100%;\n    }\n    \n    .copy-btn {\n        position: absolute;\n        top: 8px;\n        right: 8px;\n        background: #ffffff;\n        border: 1px solid #d1d5e8;\n        border-radius: 6px;\n        padding: 6px 12px;\n        font-size: 12px;\n        font-family: inherit;\n        color: #24292e;\n        cursor: pointer;\n        transition: all 0.2s;\n        z-index: 10;\n    }\n    .copy-btn:hover {\n        background: #f3f4f6;\n        border-color: #b1b5c8;\n    }\n    .copy-btn.copied {\n        background: #28a745;\n        color: white;\n        border-color: #28a745;\n    }\n\n    ul, ol { padding-left: 24px; margin-bottom: 16px; }\n    li { margin: 4px 0; }\n    li:has(input[type=\"checkbox\"]) { list-style-type: none; margin-left: -20px; }\n    input[type=\"checkbox\"] { margin-right: 8px; vertical-align: middle; }\n    \n    blockquote { \n        border-left: 4px solid #dfe2e5; \n        padding-left: 16px; \n        color: #6a737d; \n        margin: 0 0 16px 0; \n    }\n    \n    img { max-width: 100%; height: auto; border-radius: 6px; }\n    hr { height: 4px; padding: 0; margin: 24px 0; background-color: #e1e4e8; border: 0; }\n</style>\n        </head>\n        <body>\n            " + strReplaceAll2 + "\n            <script>\n    async function copyCode(btn) {\n        const pre = btn.parentElement.querySelector('pre');\n        const text = pre.innerText;\n        \n        try {\n            await navigator.clipboard.writeText(text);\n            showFeedback(btn);\n        } catch (err) {\n            // Fallback for older browsers or http contexts\n            const textarea = document.createElement('textarea');\n            textarea.value = text;\n            textarea.style.position = 'fixed';\n            textarea.style.opacity = '0';\n            document.body.appendChild(textarea);\n            textarea.select();\n            try {\n                document.execCommand('copy');\n                showFeedback(btn);\n            } catch (e) {\n                btn.textContent = 'Failed';\n                setTimeout(() => btn.textContent = 'Copy', 2000);\n            }\n            document.body.removeChild(textarea);\n        }\n    }\n    \n    function showFeedback(btn) {\n        btn.textContent = 'Copied!';\n        btn.classList.add('copied');\n        setTimeout(() => {\n            btn.textContent = 'Copy';\n            btn.classList.remove('copied');\n        }, 2000);\n    }\n</script>\n        </body>\n    </html>\n    ");
                AppContext repository = chatFragment.getRepository();
                // The work is launched in the repository's chatScope on the IO dispatcher, so
                // handle returns at once without waiting for it.
                Builders.launch(repository.chatScope, kotlinx.coroutines.Dispatchers.getIO(), null, new SendPromptAction(repository, strTrimIndent, null, (byte) 4), 2);
                return unit;
        }
    }
}
