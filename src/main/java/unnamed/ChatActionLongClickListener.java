/*
 * Runs one of many long-click behaviours for a chat screen or a settings screen, chosen by a byte
 * action code fixed at construction. Codes 0 to 23 cast the target to ChatFragment, and any other
 * code casts it to SettingsFragment, so a code paired with the wrong fragment fails with a
 * ClassCastException on the first long click. The chat actions read and change the fragment's
 * views, attachment state and view model. They export or copy the conversation, paste and send,
 * clear the chat, start a correction job or media capture, and push settings, search or inference
 * screens onto the back stack. Each fragment view field is checked before use, and an unset one
 * throws Kotlin's uninitialized property exception. Most branches return true to consume the
 * click; only action 13 with empty input and action 15 with an unsupported model return false.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.github.tellerix.oxproxion.R;
import kotlinx.coroutines.Dispatchers;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Handles long clicks on the chat and settings screens; the action code selects what to do.
 */
public final class ChatActionLongClickListener implements View.OnLongClickListener {
    /**
     * Picks the branch in onLongClick, so one listener instance always performs the same
     * behaviour.
     */
    public final byte action;
    /**
     * The fragment every branch works on; its runtime type must match what the action's branch
     * casts it to.
     */
    public final BaseFragment target;

    /**
     * Nothing is validated here, so a mismatched fragment and code only surfaces when the view is
     * long-pressed.
     */
    public ChatActionLongClickListener(BaseFragment baseFragment, byte b) {
        this.action = b;
        this.target = baseFragment;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Holds the toast text for branches 2 and 11, which set it on each failure path and then
        // share one toast call at their end.
        String string;
        // Only branch 13 sets this, so its result can depend on whether anything was copied.
        boolean booleanValue;
        switch (this.action) {
            // Export: builds a plain-text transcript of the conversation and hands it to a
            // background job. Nothing is launched if the transcript is blank.
            case 0:
                ChatFragment chatFragment = (ChatFragment) this.target;
                // Overlays are closed first so none stays open over the screen while the export
                // starts.
                chatFragment.closeOverlays();
                AppContext b0 = chatFragment.getViewModel();
                // The LiveData value can be null before any messages exist; str then stays empty
                // and the blank check below shows "Nothing to save".
                List list = (List) b0.messages.getValue();
                String str = "";
                if (list != null) {
                    // Filtering happens before building, so the separator logic below counts only
                    // the kept messages.
                    ArrayList<ChatMessage2> listA0 = new ArrayList<>();
                    for (Object item : list) {
                        // The content is converted to text and trimmed; whitespace-only messages
                        // and the placeholder string are dropped.
                        String trimmed = StringsKt.trim(ChatAdapter.textOf(((ChatMessage2) item).content)).toString();
                        // Skip empty messages and the in-progress placeholder
                        if (trimmed.length() > 0 && !trimmed.equals("working...")) {
                            listA0.add((ChatMessage2) item);
                        }
                    }
                    // A null model name falls back to "Unknown" in the heading.
                    String str2 = b0.modelName.getValue();
                    if (str2 == null) {
                        str2 = "Unknown";
                    }
                    // Example: with model name M and kept messages user "hi" then assistant "yo",
                    // the result is the heading, a blank line, the user header and hi, a ---
                    // separator, then the assistant header and yo.
                    StringBuilder sb = new StringBuilder("Chat with ".concat(str2));
                    sb.append("\n\n");
                    int i = 0;
                    // A kept message whose role is neither user nor assistant adds no header or
                    // text, but it still gets a separator after it, because i counts every kept
                    // message.
                    for (ChatMessage2 chatMessage : listA0) {
                        // Links are rewritten by ChatExporter.replaceMarkdownLinks only here, not
                        // during filtering, so the filter sees the raw trimmed text.
                        String content = ChatExporter.replaceMarkdownLinks(StringsKt.trim(ChatAdapter.textOf(chatMessage.content)).toString());
                        String role = chatMessage.role;
                        if (Intrinsics.areEqual(role, "user")) {
                            sb.append("\ud83d\udc64 User:\n\n");
                            sb.append(content);
                        } else if (Intrinsics.areEqual(role, "assistant")) {
                            sb.append("\ud83e\udd16 Assistant:\n\n");
                            sb.append(content);
                        }
                        // The separator goes only between messages: with three kept messages, i =
                        // 0 and i = 1 append it and i = 2 does not.
                        if (i < listA0.size() - 1) {
                            sb.append("\n\n---\n\n");
                        }
                        i++;
                    }
                    str = sb.toString();
                }
                if (!StringsKt.isBlank(str)) {
                    AppContext b02 = chatFragment.getViewModel();
                    kotlinx.coroutines.CoroutineScope launchScope = b02.chatScope;
                    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // The export runs on the IO dispatcher in the view model's chatScope, not in
                    // the fragment's lifecycle scope that branch 2 uses.
                    Builders.launch(launchScope, Dispatchers.getIO(), null, new SendPromptAction(b02, str, null, (byte) 8), 2);
                    return true;
                }
                // Reached for a null message list, for a list where every message was filtered
                // out, or for a blank transcript.
                ToastUtils.show(0, chatFragment, "Nothing to save");
                return true;
            // Opens settings over the chat screen. Hiding rather than replacing keeps the chat
            // fragment and its views alive, and addToBackStack lets Back pop the settings screen
            // and show the chat again.
            case 1:
                ChatFragment chatFragment2 = (ChatFragment) this.target;
                chatFragment2.closeOverlays();
                FragmentManager fragmentManager2L = chatFragment2.getParentFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager2L.beginTransaction();
                fragmentTransaction.hide(chatFragment2);
                fragmentTransaction.add(R.id.fragment_container, new SettingsFragment(), null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return true;
            // Correction: needs non-blank input and a non-blank second element in the view model's
            // correction target pair. Otherwise it shows the matching toast and launches nothing.
            case 2:
                ChatFragment chatFragment3 = (ChatFragment) this.target;
                EditText editText = chatFragment3.chatEditText;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                    throw null;
                }
                // The text is trimmed, and the trimmed form is what gets passed to the correction
                // job.
                String strK0 = StringsKt.trim(editText.getText().toString()).toString();
                if (StringsKt.isBlank(strK0)) {
                    string = "No text to correct";
                } else {
                    // A blank second element is reported to the user as a missing API key.
                    if (!StringsKt.isBlank(CorrectionKt.correctionTarget(chatFragment3.getViewModel()).getSecond())) {
                        MaterialButton materialButton = chatFragment3.menuButton;
                        if (materialButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                            throw null;
                        }
                        // The menu button is marked selected and given a different icon before the
                        // job starts.
                        materialButton.setSelected(true);
                        MaterialButton materialButton2 = chatFragment3.menuButton;
                        if (materialButton2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("menuButton");
                            throw null;
                        }
                        materialButton2.setIconResource(2131230939);
                        // The correction runs in the fragment's lifecycleScope, so it is cancelled
                        // if the fragment is destroyed.
                        Builders.launch(LifecycleOwnerKt.getLifecycleScope(chatFragment3), null, null, new ChatModelActions(chatFragment3, strK0, null, (byte) 0), 3);
                        return true;
                    }
                    string = "API Key is not set.";
                }
                ToastUtils.show(0, chatFragment3, string);
                return true;
            // Search: closes overlays, lets prepareForSearch adjust the fragment, then adds
            // ChatSearchFragment over the hidden chat screen with a back-stack entry.
            case 3:
                ChatFragment chatFragment4 = (ChatFragment) this.target;
                chatFragment4.closeOverlays();
                ChatFragment.prepareForSearch(chatFragment4);
                FragmentManager fragmentManager2L2 = chatFragment4.getParentFragmentManager();
                FragmentTransaction fragmentTransaction2 = fragmentManager2L2.beginTransaction();
                fragmentTransaction2.hide(chatFragment4);
                fragmentTransaction2.add(R.id.fragment_container, new ChatSearchFragment(), null);
                fragmentTransaction2.addToBackStack(null);
                fragmentTransaction2.commit();
                return true;
            // Performs exactly the same steps as action 3.
            case 4:
                ChatFragment chatFragment5 = (ChatFragment) this.target;
                chatFragment5.closeOverlays();
                ChatFragment.prepareForSearch(chatFragment5);
                FragmentManager fragmentManager2L3 = chatFragment5.getParentFragmentManager();
                FragmentTransaction fragmentTransaction3 = fragmentManager2L3.beginTransaction();
                fragmentTransaction3.hide(chatFragment5);
                fragmentTransaction3.add(R.id.fragment_container, new ChatSearchFragment(), null);
                fragmentTransaction3.addToBackStack(null);
                fragmentTransaction3.commit();
                return true;
            // Opens inference settings only while the reasoning button is selected. Otherwise the
            // click is still consumed without doing anything.
            case 5:
                ChatFragment chatFragment6 = (ChatFragment) this.target;
                View reasoningView = chatFragment6.reasoningButton;
                if (reasoningView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reasoningButton");
                    throw null;
                }
                if (reasoningView.isSelected()) {
                    FragmentManager fragmentManager2L4 = chatFragment6.getParentFragmentManager();
                    FragmentTransaction fragmentTransaction4 = fragmentManager2L4.beginTransaction();
                    fragmentTransaction4.hide(chatFragment6);
                    fragmentTransaction4.add(R.id.fragment_container, new InferenceSettingsFragment(), null);
                    fragmentTransaction4.addToBackStack(null);
                    fragmentTransaction4.commit();
                }
                return true;
            // Opens a fixed models web page with an ACTION_VIEW intent. The catch turns a missing
            // browser or any other launch failure into a toast instead of a crash.
            case 6:
                ChatFragment chatFragment7 = (ChatFragment) this.target;
                try {
                    chatFragment7.startActivity(new Intent("android.intent.action.VIEW", Objects.requireNonNull(Uri.parse("https://openrouter.ai/models"))));
                } catch (Exception unused) {
                    ToastUtils.show(0, chatFragment7, "Could not open browser.");
                }
                return true;
            // Resets the selected system message to the stored default, then deselects the button
            // and lets updateSystemMessageState refresh the UI from the new selection.
            case 7:
                ChatFragment chatFragment8 = (ChatFragment) this.target;
                SelectableItem selectableItemW = new SharedPreferencesHelper(chatFragment8.requireContext()).getDefaultSystemMessage();
                new SharedPreferencesHelper(chatFragment8.requireContext()).setSelectedSystemMessage(selectableItemW);
                View view3 = chatFragment8.systemMessageButton;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("systemMessageButton");
                    throw null;
                }
                view3.setSelected(false);
                chatFragment8.updateSystemMessageState();
                return true;
            // Scrolls to the newest message. size is the last adapter index, so five items give
            // index 4; an empty adapter gives -1 and goes to handleEmptyChat instead.
            case 8:
                ChatFragment chatFragment9 = (ChatFragment) this.target;
                ChatAdapter chatAdapter = chatFragment9.chatAdapter;
                if (chatAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                int size = chatAdapter.items.size() - 1;
                if (size >= 0) {
                    LinearLayoutManager linearLayoutManager = chatFragment9.layoutManager;
                    if (linearLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    // The -12 offset places the last item 12 pixels above the top edge.
                    linearLayoutManager.scrollToPositionWithOffset(size, -12);
                } else {
                    chatFragment9.handleEmptyChat();
                }
                return true;
            case 9:
                ((ChatFragment) this.target).runQuickAction();
                return true;
            case 10:
                ((ChatFragment) this.target).runAlternateAction();
                return true;
            // Paste and send: inserts the first clipboard item's text into the input, replacing
            // any selected range, then clicks the send button so the normal send path runs.
            case 11:
                ChatFragment chatFragment10 = (ChatFragment) this.target;
                Object systemService = chatFragment10.requireContext().getSystemService("clipboard");
                // Acts as a null check: a null service throws a NullPointerException here instead
                // of failing later at the cast.
                systemService.getClass();
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip == null || primaryClip.getItemCount() <= 0) {
                    string = "Nothing to paste";
                } else {
                    // getText returns null for clip items that are not text, such as URI-only
                    // clips, which leads to the "Clipboard does not contain text" toast.
                    CharSequence text = primaryClip.getItemAt(0).getText();
                    if (text != null) {
                        TextView textView = chatFragment10.chatEditText;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                            throw null;
                        }
                        int selectionStart = textView.getSelectionStart();
                        TextView textView2 = chatFragment10.chatEditText;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                            throw null;
                        }
                        int selectionEnd = textView2.getSelectionEnd();
                        EditText editText2 = chatFragment10.chatEditText;
                        if (editText2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                            throw null;
                        }
                        // When nothing is selected, start equals end, so the text is inserted at
                        // the cursor.
                        editText2.getText().replace(selectionStart, selectionEnd, text.toString());
                        MaterialButton materialButton3 = chatFragment10.sendChatButton;
                        if (materialButton3 != null) {
                            materialButton3.performClick();
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("sendChatButton");
                        throw null;
                    }
                    string = "Clipboard does not contain text";
                }
                ToastUtils.show(0, chatFragment10, string);
                return true;
            // Pending input is cancelled before the mode is toggled, so it cannot run against the
            // new mode.
            case 12:
                ChatFragment chatFragment11 = (ChatFragment) this.target;
                chatFragment11.cancelPendingInput();
                if (chatFragment11.modeEnabled) {
                    chatFragment11.turnModeOff();
                } else {
                    chatFragment11.turnModeOn();
                }
                return true;
            // Copies the raw, untrimmed input to the clipboard. An empty field copies nothing and
            // returns false, which leaves the long click unconsumed.
            case 13:
                ChatFragment chatFragment12 = (ChatFragment) this.target;
                EditText editText3 = chatFragment12.chatEditText;
                if (editText3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                    throw null;
                }
                String string2 = editText3.getText().toString();
                if (string2.length() > 0) {
                    View view4 = chatFragment12.chatEditText;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
                        throw null;
                    }
                    Object systemService2 = view4.getContext().getSystemService("clipboard");
                    systemService2.getClass();
                    ((ClipboardManager) systemService2).setPrimaryClip(ClipData.newPlainText("Chat Message", string2));
                    booleanValue = true;
                } else {
                    booleanValue = false;
                }
                return booleanValue;
            // Clears the conversation and every piece of attachment state. The temporary
            // attachment file is deleted from disk before its reference, URI and preview are
            // dropped.
            case 14:
                ChatFragment chatFragment13 = (ChatFragment) this.target;
                chatFragment13.cancelPendingInput();
                chatFragment13.getViewModel().clearChat();
                File file = chatFragment13.attachmentFile;
                if (file != null) {
                    file.delete();
                }
                chatFragment13.attachmentFile = null;
                chatFragment13.pendingAttachmentUri = null;
                chatFragment13.attachmentPreview = null;
                ImageView imageView = chatFragment13.previewImageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewImageView");
                    throw null;
                }
                imageView.setImageBitmap(null);
                chatFragment13.attachedFiles.clear();
                ChatAdapter chatAdapter2 = chatFragment13.chatAdapter;
                if (chatAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                // A full data-set change is signalled because the whole list was replaced.
                chatAdapter2.notifyDataSetChanged();
                chatFragment13.refreshAttachments();
                return true;
            // Media input: a model that accepts audio opens the audio picker. Otherwise an
            // image-capable model opens the camera, and any other model gets a toast and false.
            case 15:
                ChatFragment chatFragment14 = (ChatFragment) this.target;
                String model = chatFragment14.getViewModel().activeChatModel.getValue();
                // The audio check runs even when model is null; only the image path tests for null
                // explicitly.
                if (chatFragment14.getViewModel().supportsAudioInput(model)) {
                    DeferredOperation audioPicker = chatFragment14.audioPicker;
                    if (audioPicker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("audioPicker");
                        throw null;
                    }
                    audioPicker.launch(new String[]{"audio/*"});
                } else {
                    if (model == null || !chatFragment14.getViewModel().supportsImageInput(model)) {
                        ToastUtils.show(0, chatFragment14, "Image selection not supported for the current model.");
                        return false;
                    }
                    // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other value
                    // asks for camera permission first instead of launching the camera.
                    if (ContextCompat.checkSelfPermission(chatFragment14.requireContext(), "android.permission.CAMERA") != 0) {
                        DeferredOperation cameraPermissionLauncher = chatFragment14.cameraPermissionLauncher;
                        if (cameraPermissionLauncher == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cameraPermissionLauncher");
                            throw null;
                        }
                        cameraPermissionLauncher.launch("android.permission.CAMERA");
                    } else {
                        chatFragment14.launchCamera();
                    }
                }
                return true;
            // Lists the attached files in a dialog titled with their count, so three files show
            // "Attached Files (3)". Remove All is handled by DialogClickDispatcher. An empty list
            // shows nothing but still consumes the click.
            case 16:
                ChatFragment chatFragment15 = (ChatFragment) this.target;
                List arrayList = chatFragment15.attachedFiles;
                if (!arrayList.isEmpty()) {
                    // Each file becomes one line through AttachmentLabelFormatter, and the lines
                    // are joined with newlines.
                    String strA0 = CollectionUtils.joinToString(arrayList, "\n", null, null, new AttachmentLabelFormatter(chatFragment15, (byte) 5), 30);
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(chatFragment15.requireContext(), 0);
                    String dialogTitle = "Attached Files (" + arrayList.size() + ")";
                    AlertParams alertParams = alertDialogBuilder.params;
                    alertParams.title = dialogTitle;
                    alertParams.message = strA0;
                    alertDialogBuilder.setPositiveButton("Remove All", new DialogClickDispatcher(chatFragment15, (byte) 0));
                    alertDialogBuilder.setNegativeButton("Close", null);
                    Window window = alertDialogBuilder.show().getWindow();
                    if (window != null) {
                        // getWindow can be null before the dialog is attached, so the dim amount
                        // is set only when a window exists.
                        window.setDimAmount(0.8f);
                    }
                }
                return true;
            // Forwards the gesture to the tools button's own long-click handling.
            case 17:
                MaterialButton materialButton6 = ((ChatFragment) this.target).toolsButton;
                if (materialButton6 != null) {
                    materialButton6.performLongClick();
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("toolsButton");
                throw null;
            // Shows the quick settings panel, as action 21 also does.
            case 18:
                ((ChatFragment) this.target).showQuickSettings();
                return true;
            // Performs exactly the same steps as action 5.
            case 19:
                ChatFragment chatFragment16 = (ChatFragment) this.target;
                View view9 = chatFragment16.reasoningButton;
                if (view9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reasoningButton");
                    throw null;
                }
                if (view9.isSelected()) {
                    FragmentManager fragmentManager2L5 = chatFragment16.getParentFragmentManager();
                    FragmentTransaction fragmentTransaction5 = fragmentManager2L5.beginTransaction();
                    fragmentTransaction5.hide(chatFragment16);
                    fragmentTransaction5.add(R.id.fragment_container, new InferenceSettingsFragment(), null);
                    fragmentTransaction5.addToBackStack(null);
                    fragmentTransaction5.commit();
                }
                return true;
            // Copies the conversation as Markdown from the view model. A blank result shows
            // "Nothing to Copy" instead of writing an empty clip.
            case 20:
                ChatFragment chatFragment17 = (ChatFragment) this.target;
                String strL = chatFragment17.getViewModel().toMarkdown();
                if (!StringsKt.isBlank(strL)) {
                    Object systemService4 = chatFragment17.requireContext().getSystemService("clipboard");
                    systemService4.getClass();
                    ((ClipboardManager) systemService4).setPrimaryClip(ClipData.newPlainText("Chat History (Markdown)", strL));
                    Toast.makeText(chatFragment17.requireContext(), "Chat copied as Markdown!", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtils.show(0, chatFragment17, "Nothing to Copy");
                }
                return true;
            case 21:
                ((ChatFragment) this.target).showQuickSettings();
                return true;
            // Leave: hides both back buttons, restores the default layout, clears the chat and its
            // attachment, then moveTaskToBack(true) sends the whole task to the background without
            // finishing the activity.
            case 22:
                ChatFragment chatFragment18 = (ChatFragment) this.target;
                View view10 = chatFragment18.backButton;
                if (view10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backButton");
                    throw null;
                }
                view10.setVisibility(View.GONE);
                View view11 = chatFragment18.backcopyButton;
                if (view11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backcopyButton");
                    throw null;
                }
                view11.setVisibility(View.GONE);
                chatFragment18.restoreDefaultLayout();
                chatFragment18.getViewModel().clearChat();
                File file2 = chatFragment18.attachmentFile;
                if (file2 != null) {
                    file2.delete();
                }
                chatFragment18.attachmentFile = null;
                ImageView imageView2 = chatFragment18.previewImageView;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewImageView");
                    throw null;
                }
                imageView2.setImageBitmap(null);
                chatFragment18.attachedFiles.clear();
                // Here the attachments are refreshed before the adapter is notified, the reverse
                // of the order in action 14.
                chatFragment18.refreshAttachments();
                ChatAdapter chatAdapter3 = chatFragment18.chatAdapter;
                if (chatAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                chatAdapter3.notifyDataSetChanged();
                // getActivity is null once the fragment is detached; the chat is still cleared,
                // but the task stays in front.
                Activity activityH2 = chatFragment18.getActivity();
                if (activityH2 != null) {
                    activityH2.moveTaskToBack(true);
                }
                return true;
            // Same as action 22, but it calls prepareExit on the fragment first.
            case 23:
                ChatFragment chatFragment19 = (ChatFragment) this.target;
                chatFragment19.prepareExit();
                View view12 = chatFragment19.backButton;
                if (view12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backButton");
                    throw null;
                }
                view12.setVisibility(View.GONE);
                View view13 = chatFragment19.backcopyButton;
                if (view13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backcopyButton");
                    throw null;
                }
                view13.setVisibility(View.GONE);
                chatFragment19.restoreDefaultLayout();
                chatFragment19.getViewModel().clearChat();
                File file3 = chatFragment19.attachmentFile;
                if (file3 != null) {
                    file3.delete();
                }
                chatFragment19.attachmentFile = null;
                ImageView imageView3 = chatFragment19.previewImageView;
                if (imageView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewImageView");
                    throw null;
                }
                imageView3.setImageBitmap(null);
                chatFragment19.attachedFiles.clear();
                chatFragment19.refreshAttachments();
                ChatAdapter chatAdapter4 = chatFragment19.chatAdapter;
                if (chatAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                    throw null;
                }
                chatAdapter4.notifyDataSetChanged();
                Activity activityH3 = chatFragment19.getActivity();
                if (activityH3 != null) {
                    activityH3.moveTaskToBack(true);
                }
                return true;
            // Every code outside 0 to 23, including negative bytes, opens the web fetch engine
            // picker on the settings screen.
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // The fallback key, used when the stored preference is null, is the first option's
                // key.
                String engine = "openrouter";
                // Six options, each pairing a stored key with the label shown in the dialog. The
                // list order fixes each option's dialog index.
                List listJ0 = ArraysKt.asList(new EngineOption[]{
                        new EngineOption("openrouter", "OpenRouter (Direct HTTP fetch)"),
                        new EngineOption("exa", "Exa($)"),
                        new EngineOption("parallel", "Parallel($)"),
                        new EngineOption("firecrawl", "Firecrawl (BYOK \u2014 your Firecrawl credits)"),
                        new EngineOption("native", "Native (Provider's built-in fetch, if available)"),
                        new EngineOption("auto", "Auto (Native if available, falls back to Exa($))")});
                SharedPreferencesHelper sharedPreferencesHelper = settingsFragment.sharedPreferencesHelper;
                if (sharedPreferencesHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesHelper");
                    throw null;
                }
                String savedEngine = sharedPreferencesHelper.prefs.getString("web_fetch_engine", "openrouter");
                if (savedEngine != null) {
                    engine = savedEngine;
                }
                // The dialog does not write the preference itself. ChoiceSelectionListener updates
                // this holder on each pick, and the Next handler receives the same holder.
                SharedValue preferenceValue2 = new SharedValue(null);
                preferenceValue2.value = engine;
                AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(settingsFragment.requireContext(), 2132018097);
                alertDialogBuilder2.params.title = "Web Fetch Engine";
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(listJ0, 10));
                Iterator it = listJ0.iterator();
                while (it.hasNext()) {
                    arrayList2.add((String) ((EngineOption) it.next()).label);
                }
                CharSequence[] labels = (CharSequence[]) arrayList2.toArray(new String[0]);
                // Linear search for the saved key's index. For example, a saved "native" yields 4;
                // a key not in the list yields -1, which becomes null.
                Iterator it2 = listJ0.iterator();
                int i4 = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        i4 = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((EngineOption) it2.next()).key, engine)) {
                        break;
                    }
                    i4++;
                }
                Integer initialSelection = i4 < 0 ? null : i4;
                // A null index preselects item 0, while the holder still keeps the saved key until
                // the user taps an item.
                alertDialogBuilder2.setSingleChoiceItems(labels, initialSelection != null ? initialSelection.intValue() : 0, new ChoiceSelectionListener(preferenceValue2, listJ0, (byte) 2));
                // Next passes the holder to DialogClickHandler; Cancel only dismisses the dialog.
                alertDialogBuilder2.setPositiveButton("Next", new DialogClickHandler(settingsFragment, preferenceValue2, (byte) 9));
                alertDialogBuilder2.setNegativeButton("Cancel", null);
                alertDialogBuilder2.show();
                return true;
        }
    }
}
