/*
 * Handles a dialog click by clearing every pending attachment, cutting the chat back with
 * truncateMessages at messageIndex and putting originalText into the input with the cursor at its
 * end. It then requests focus once the input next draws.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.OneShotPreDrawListener;

import kotlin.jvm.internal.Intrinsics;

public final class EditMessageClickListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;
    public final int messageIndex;
    public final String originalText;

    public EditMessageClickListener(int messageIndex, ChatFragment fragment, String originalText) {
        this.fragment = fragment;
        this.messageIndex = messageIndex;
        this.originalText = originalText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChatFragment fragment = this.fragment;
        // The pending file fields are cleared before takeAttachments, and the preview and the view
        // model's pendingAttachment after it, so no attachment carries over to the edited message.
        fragment.pendingAttachmentUri = null;
        fragment.pendingAttachmentName = null;
        // The waiting files, picture and audio go too, as after a send.
        fragment.takeAttachments();
        View container = fragment.attachmentPreviewContainer;
        if (container == null) {
            // Each of these views throws UninitializedPropertyAccessException if the fragment's
            // views were never bound.
            Intrinsics.throwUninitializedPropertyAccessException("attachmentPreviewContainer");
            throw null;
        }
        container.setVisibility(View.GONE);
        fragment.getViewModel().pendingAttachment = null;
        fragment.getViewModel().truncateMessages(this.messageIndex);
        TextView textView = fragment.chatEditText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
            throw null;
        }
        String originalText = this.originalText;
        textView.setText(originalText);
        EditText editText = fragment.chatEditText;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
            throw null;
        }
        editText.setSelection(originalText.length());
        // Runs after the text is set, so the input state reflects the restored text.
        fragment.updateInputState();
        EditText editText1 = fragment.chatEditText;
        if (editText1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
            throw null;
        }
        // The focus action is handed to OneShotPreDrawListener for the edit text instead of being run here.
        OneShotPreDrawListener.add(editText1, new FocusAction(editText1, editText1));
    }
}
