/*
 * Routes one view click to an action picked by a byte kind fixed at construction. A listener built
 * with an adapter hands its model item to a handler held by that adapter. The other constructors
 * leave adapter null, so onClick sends them to onMessageOrToolClick, which casts the four generic
 * arguments by kind. Message kinds join two strings and then either pass the row position to the
 * chat adapter's callback or start a coroutine on the main dispatcher. Tool kinds start one of the
 * fragment's activity-result launchers.
 */
package unnamed;

import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import unnamed.ChatAdapter.MessageViewHolder;

/**
 * One listener type serves several click actions, chosen by kind: 0 to 2 on the custom models
 * list (adapter and item; kind 3 there, the row's card, goes to the default), 3 and 4 on a chat
 * message, 5 and later on a tool (arg0 to arg3, each branch casting them to its own types, so the
 * constructor arguments must match the kind).
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch inside whichever path the adapter check selects, so the same value means
     * different actions with and without an adapter.
     */
    public final byte kind;
    public final ModelInfo item;
    public final MultiTypeAdapter adapter;
    /**
     * The four args stay null for model-list listeners and are only read on the adapter-less path.
     */
    public final Serializable arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Pass a non-null adapter: only a non-null adapter sends onClick into the model-list branch.
     */
    public ActionClickListener(MultiTypeAdapter adapter, ModelInfo item, byte kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.arg0 = null;
        this.arg1 = null;
        this.arg2 = null;
        this.arg3 = null;
    }

    @Override
    public final void onClick(View view) {
        // The path depends on adapter, not on kind.
        if (adapter == null) {
            onMessageOrToolClick();
            return;
        }
        ClickHandler handler;
        // Only kind 2 asks adapter.actions; every other kind asks adapter.selected.
        switch (kind) {
            case 0:
                handler = (ClickHandler) adapter.selected;
                break;
            case 1:
                handler = (ClickHandler) adapter.selected;
                break;
            case 2:
                handler = (ClickHandler) adapter.actions;
                break;
            default:
                handler = (ClickHandler) adapter.selected;
                break;
        }
        handler.onItemClicked(item);
    }


    /**
     * Always builds kind 4 (kind 1 of the message actions). The holder goes to arg3 and the entry
     * to arg2, matching the casts in case 4.
     */
    public ActionClickListener(String arg0, String arg1, MessageViewHolder arg3, ChatMessage2 arg2) {
        this.kind = 4;
        this.adapter = null;
        this.item = null;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
    }

    /**
     * Kind 3 expects (String, String, ChatAdapter, MessageViewHolder). Any kind from 5 on expects
     * (ToolItem, ToolsFragment, FunctionTool, ObjectHolder).
     */
    public ActionClickListener(Serializable arg0, Object arg1, Object arg2, Object arg3, byte kind) {
        this.kind = kind;
        this.adapter = null;
        this.item = null;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /** The message and tools screens' kinds: 3 and 4 on a chat message, 5 and later on a tool. */
    private void onMessageOrToolClick() {
        switch (this.kind) {
            case 3:
                String text = (String) this.arg0;
                String token = (String) this.arg1;
                ChatAdapter adapter = (ChatAdapter) this.arg2;
                RecyclerView.ViewHolder holder = (MessageViewHolder) this.arg3;
                // The click text is the two strings joined; for example "Hi" and "!" give "Hi!".
                String combined = text.concat(token);
                // The position is read at click time, so it follows rows moved or removed since
                // binding, and it is RecyclerView.NO_POSITION (-1) if the holder is no longer
                // bound.
                adapter.onItemClick.invoke(holder.getAdapterPosition(), combined);
                return;
            case 4:
                String text2 = (String) this.arg0;
                String token2 = (String) this.arg1;
                MessageViewHolder holder2 = (MessageViewHolder) this.arg3;
                ChatMessage2 item2 = (ChatMessage2) this.arg2;
                String combined2 = text2.concat(token2);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // A fresh main-thread scope is made on each click, so the coroutine is not
                // cancelled with any screen or holder.
                Builders.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new ChatActionCoroutine(holder2, item2, combined2, null, (byte) 0), 3);
                return;
            default:
                ToolItem tool = (ToolItem) this.arg0;
                ToolsFragment fragment = (ToolsFragment) this.arg1;
                FunctionTool definition = (FunctionTool) this.arg2;
                ObjectHolder pendingRequest = (ObjectHolder) this.arg3;
                // The flag is checked first: a flagged tool always opens the folder picker, and
                // the name and pending-request checks are reached only for unflagged tools.
                if (tool.flag) {
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "oxproxion");
                    // The mkdirs result is ignored; the picker opens whether or not the folder
                    // could be made.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    ActivityResultLauncher folderPickerLauncher = fragment.folderPickerLauncher;
                    if (folderPickerLauncher != null) {
                        folderPickerLauncher.launch(null);
                        return;
                    }
                    // An unset launcher throws UninitializedPropertyAccessException, so the
                    // fragment must register its launchers before any tool click.
                    Intrinsics.throwUninitializedPropertyAccessException("folderPickerLauncher");
                    throw null;
                }
                if (definition.name.equals("get_location")) {
                    ActivityResultLauncher locationPermissionLauncher = fragment.locationPermissionLauncher;
                    if (locationPermissionLauncher != null) {
                        locationPermissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("locationPermissionLauncher");
                    throw null;
                }
                // The holder's value is read at click time, not at construction; when it is null
                // the click does nothing.
                Object request = pendingRequest.value;
                if (request != null) {
                    ActivityResultLauncher notificationPolicyLauncher = fragment.notificationPolicyLauncher;
                    if (notificationPolicyLauncher != null) {
                        notificationPolicyLauncher.launch(request);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("notificationPolicyLauncher");
                    throw null;
                }
                return;
        }
    }
}
