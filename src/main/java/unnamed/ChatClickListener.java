/*
 * Runs one of several chat-screen actions on click, chosen by the byte passed in with the
 * fragment. The actions are: forwarding the tap to one of the fragment's toolbar buttons,
 * resetting the chat, changing the stored font size and pushing it to the adapter, saving,
 * searching, exporting or copying the chat, and sending the app to the background. The listener
 * keeps only the fragment and the byte. Every view, helper and adapter is read from the fragment
 * when the click happens. A lateinit property that is still unset at that moment throws an
 * UninitializedPropertyAccessException naming it, instead of being skipped.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.github.tellerix.oxproxion.R;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * Because nothing is looked up at construction, the listener can be created before the fragment's
 * views are bound, as long as they are bound before the first click.
 */
public final class ChatClickListener implements View.OnClickListener {
    /**
     * Values 0 to 13 each select their own case in onClick. Any other value falls to the default
     * branch, which leaves the screen the same way case 13 does.
     */
    public final byte action;

    public ChatClickListener(ChatFragment chatFragment, byte b) {
        this.action = b;
        this.fragment = chatFragment;
    }

    public final ChatFragment fragment;

    /**
     * The clicked view is ignored, so one instance behaves the same whichever view it is attached
     * to. Only the action byte decides what happens.
     */
    @Override
    public final void onClick(View view) {
        byte b = this.action;
        ChatFragment chatFragment = this.fragment;
        switch (b) {
            // Cases 0 to 4 call performClick on one of the fragment's buttons, so the button's own
            // listener and click feedback run exactly as they would for a direct tap.
            case 0:
                MaterialButton materialButton = chatFragment.webSearchButton;
                if (materialButton != null) {
                    materialButton.performClick();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("webSearchButton");
                    throw null;
                }
            case 1:
                MaterialButton materialButton2 = chatFragment.streamButton;
                if (materialButton2 != null) {
                    materialButton2.performClick();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("streamButton");
                    throw null;
                }
            case 2:
                MaterialButton materialButton3 = chatFragment.presetsButton;
                if (materialButton3 != null) {
                    materialButton3.performClick();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presetsButton");
                    throw null;
                }
            case 3:
                MaterialButton materialButton4 = chatFragment.settingsButton;
                if (materialButton4 != null) {
                    materialButton4.performClick();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsButton");
                    throw null;
                }
            case 4:
                MaterialButton materialButton5 = chatFragment.toolsButton;
                if (materialButton5 != null) {
                    materialButton5.performClick();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("toolsButton");
                    throw null;
                }
            // Only the view model is reset here. The adapter, font size and overlays are left for
            // the view model's observers or other code to update.
            case 5:
                chatFragment.getViewModel().reset();
                break;
            case 6:
                SharedPreferencesHelper landSettings = chatFragment.sharedPreferencesHelper;
                if (landSettings != null) {
                    // The default is 100 when unset, so the first press saves 105, and the cap
                    // (the largest size shown) turns 198 into 200. No lower bound applies here,
                    // so a stored 40 becomes 45.
                    int i = landSettings.prefs
                            .getInt("font_sizec", 100)
                            + 5;
                    if (i > 200) {
                        i = 200;
                    }
                    SharedPreferencesHelper landSettings2 = chatFragment.sharedPreferencesHelper;
                    if (landSettings2 != null) {
                        SharedPreferences.Editor editorEdit =
                                landSettings2.prefs.edit();
                        editorEdit.getClass();
                        editorEdit.putInt("font_sizec", i);
                        // apply writes to disk in the background but updates the in-memory
                        // preferences at once, so a quick second press already reads the new size
                        // and steps from it.
                        editorEdit.apply();
                        // The adapter gets the size clamped again to 50..200, so a stored value
                        // below 50 can differ from what is shown. A stored 40 saves 45, but the
                        // adapter is given 50. The refresh call redraws the list with the new
                        // size.
                        ChatAdapter chatAdapter = chatFragment.chatAdapter;
                        if (chatAdapter != null) {
                            chatAdapter.fontSize = RangesKt.coerceIn(i, 50, 200);
                            chatAdapter.refresh();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
            case 7:
                SharedPreferencesHelper landSettings3 = chatFragment.sharedPreferencesHelper;
                if (landSettings3 != null) {
                    // This mirrors the increase: 100 saves 95, and 52 saves 50. Only the lower
                    // bound applies here.
                    int i2 =
                            landSettings3.prefs.getInt("font_sizec", 100)
                                    - 5;
                    if (i2 < 50) {
                        i2 = 50;
                    }
                    SharedPreferencesHelper landSettings4 = chatFragment.sharedPreferencesHelper;
                    if (landSettings4 != null) {
                        SharedPreferences.Editor editorEdit2 =
                                landSettings4.prefs.edit();
                        editorEdit2.getClass();
                        editorEdit2.putInt("font_sizec", i2);
                        editorEdit2.apply();
                        ChatAdapter chatAdapter2 = chatFragment.chatAdapter;
                        if (chatAdapter2 != null) {
                            // Here the upper bound comes only from this clamp. A stored 300 saves
                            // 295, while the adapter is given 200.
                            int iCoerceIn = RangesKt.coerceIn(i2, 50, 200);
                            chatAdapter2.fontSize = iCoerceIn;
                            chatAdapter2.refresh();
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
            case 8:
                // This only hides the font controls row. The stored size and the adapter's size
                // stay as they are.
                View view2 = chatFragment.fontSizeControlsContainer;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("fontSizeControlsContainer");
                    throw null;
                }
            case 9:
                // A null or empty message list ends the case silently, with no dialog and no
                // toast, unlike the export and copy cases.
                Collection collection = (Collection) chatFragment.getViewModel().messages.getValue();
                if (collection != null && !collection.isEmpty()) {
                    SaveChatDialogFragment dialog = new SaveChatDialogFragment();
                    // The listener is registered on the parent manager before the dialog shows. Binding it
                    // to the view lifecycle owner drops it when the fragment's view is destroyed.
                    chatFragment.getParentFragmentManager()
                            .setFragmentResultListener(
                                    "save_chat_request",
                                    chatFragment.getViewLifecycleOwner(),
                                    new ChatFragmentCallbacks(chatFragment, (byte)1));
                    // The dialog is shown on the parent fragment manager, the same manager the
                    // result listener was just registered on, under the tag
                    // SaveChatDialogFragment.
                    dialog.show(
                            chatFragment.getParentFragmentManager(),
                            "SaveChatDialogFragment");
                    break;
                }
                break;
            case 10:
                // prepareForSearch runs first. Then ChatSearchFragment is added to
                // search_fragment_container through the fragment's child manager, so it belongs to
                // this fragment's children. It is put on the back stack before the commit.
                ChatFragment.prepareForSearch(chatFragment);
                FragmentManager childFragmentManager =
                        chatFragment.getChildFragmentManager();
                TransactionBuilder fragmentTransaction =
                        new TransactionBuilder(childFragmentManager);
                fragmentTransaction.add(
                        R.id.search_fragment_container, new ChatSearchFragment(), null, 1);
                fragmentTransaction.addToBackStack();
                fragmentTransaction.commit();
                break;
            case 11:
                // A null list is treated as empty, so "no history" and "no list yet" both give the
                // same toast and start no export.
                List list = (List) chatFragment.getViewModel().messages.getValue();
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                if (list.isEmpty()) {
                    FileUtils.showToast(0, chatFragment, "No chat history to export");
                    break;
                } else {
                    MaterialButton materialButton6 = chatFragment.pdfChatButton;
                    if (materialButton6 != null) {
                        // The icon changes at once. ChatScrollTask runs 500 ms later on the main
                        // thread, while ChatPdfExportTask kind 6 is launched right away in the
                        // fragment's lifecycle scope.
                        materialButton6.setIconResource(2131230894);
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new ChatScrollTask(chatFragment, (byte) 10), 500L);
                        Builders.launch(
                                LifecycleOwnerKt.getLifecycleScope(chatFragment),
                                null,
                                null,
                                new ChatPdfExportTask(chatFragment, null, (byte) 6),
                                3);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pdfChatButton");
                        throw null;
                    }
                }
            case 12:
                // The text starts empty, so a null message list reaches the blank check below and
                // shows "Nothing to Copy".
                String str = "";
                List list2 = (List) chatFragment.getViewModel().messages.getValue();
                if (list2 != null) {
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : list2) {
                        ChatMessage2 chatMessage = (ChatMessage2) obj;
                        // Each message is reduced to its trimmed text. Blank text and the exact
                        // placeholder "working..." are dropped. Of the rest, only the roles "user"
                        // and "assistant" are kept, prefixed with "User: " or "AI: " before the
                        // formatted text. Any other role leaves strConcat null and is skipped.
                        String string =
                                StringsKt.trim(ChatAdapter.textOf(chatMessage.content))
                                        .toString();
                        String strConcat = null;
                        if (string.length() != 0 && !string.equals("working...")) {
                            String strFormatText = AppContext.formatText(string);
                            String str2 = chatMessage.role;
                            if (Intrinsics.areEqual(str2, "user")) {
                                strConcat = FileUtils.concat("User: ", strFormatText);
                            } else if (Intrinsics.areEqual(str2, "assistant")) {
                                strConcat = FileUtils.concat("AI: ", strFormatText);
                            }
                        }
                        if (strConcat != null) {
                            arrayList.add(strConcat);
                        }
                    }
                    // For example, the messages user "Hi", assistant "working...", system "x",
                    // assistant " Sure " give two entries joined by a blank line: "User: " plus
                    // the formatted "Hi", then "AI: " plus the formatted "Sure".
                    str = String.join("\n\n", arrayList);
                }
                // If every message was skipped, the join is the empty string, so the copy is
                // refused with a toast instead of placing an empty clip.
                if (!StringsKt.isBlank(str)) {
                    // The text replaces the system clipboard's current primary clip, with the
                    // label "Chat History".
                    Object systemService = chatFragment.requireContext().getSystemService("clipboard");
                    systemService.getClass();
                    ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Chat History", str));
                    Toast.makeText(chatFragment.requireContext(), "Chat Copied!", Toast.LENGTH_SHORT).show();
                } else {
                    FileUtils.showToast(0, chatFragment, "Nothing to Copy");
                }
                break;
            case 13:
                // This is the same as the default branch, except that the search over the chat closes first.
                chatFragment.closeOverlays();
                // If getActivity returns null, the buttons are still hidden and the layout
                // restored; only the final step is skipped. moveTaskToBack(true) sends the whole
                // task to the background instead of finishing the activity, so the chat stays in
                // memory.
                View view3 = chatFragment.backButton;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                    View view4 = chatFragment.backcopyButton;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                        chatFragment.restoreDefaultLayout();
                        Activity activity = chatFragment.getActivity();
                        if (activity != null) {
                            activity.moveTaskToBack(true);
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backcopyButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("backButton");
                    throw null;
                }
                break;
            // Reached by any action value outside 0 to 13. Unlike case 13, it leaves open overlays
            // as they are before hiding the back buttons.
            default:
                View view5 = chatFragment.backButton;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                    View view6 = chatFragment.backcopyButton;
                    if (view6 != null) {
                        view6.setVisibility(View.GONE);
                        chatFragment.restoreDefaultLayout();
                        Activity activity2 = chatFragment.getActivity();
                        if (activity2 != null) {
                            activity2.moveTaskToBack(true);
                            break;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backcopyButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("backButton");
                    throw null;
                }
                break;
        }
    }
}
