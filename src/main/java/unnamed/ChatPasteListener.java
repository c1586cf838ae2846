/*
 * Inserts pasted or dropped content into a ChatFragment's chat input. The text of the clip's first
 * item replaces the input's current selection, or goes in at the cursor when nothing is selected.
 * Only the first item is read, and the view passed in is ignored, because the edit always goes to
 * the fragment's chatEditText.
 */
package unnamed;

import android.text.Editable;
import android.view.ContentInfo;
import android.view.OnReceiveContentListener;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ChatPasteListener implements OnReceiveContentListener {
    public final ChatFragment fragment;

    public ChatPasteListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ContentInfo onReceiveContent(View view, ContentInfo contentInfo) {
        CharSequence text = contentInfo.getClip().getItemAt(0).getText();
        String pasted;
        // An item without text becomes the empty string, so any selected range is simply deleted.
        if (text == null || (pasted = text.toString()) == null) {
            pasted = "";
        }
        ChatFragment chatFragment = this.fragment;
        // chatEditText is read three times, and each read throws if the fragment has not set the
        // field yet.
        TextView textView = chatFragment.chatEditText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
            throw null;
        }
        Editable editableText = textView.getEditableText();
        TextView textView2 = chatFragment.chatEditText;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
            throw null;
        }
        int selectionStart = textView2.getSelectionStart();
        TextView textView3 = chatFragment.chatEditText;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("chatEditText");
            throw null;
        }
        editableText.replace(selectionStart, textView3.getSelectionEnd(), pasted);
        // Returning null tells the platform that all of the content was consumed, so no default
        // handling of it follows.
        return null;
    }
}
