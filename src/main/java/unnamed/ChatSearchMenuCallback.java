/*
 * Serves the saved-chats toolbar and the import document pickers. onActivityResult ignores kind:
 * any Uri result is handed to the view model's importChats. A non-Uri result, such as null from a
 * cancelled picker, does nothing.
 */
package unnamed;

import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

/**
 * The saved-chats screen's toolbar menu (kind 0: only the search item, which opens its own view)
 * and its document pickers (kinds 1 and 2: a picked export's conversations are added).
 */
public final class ChatSearchMenuCallback implements Toolbar.OnMenuItemClickListener, ActivityResultCallback<Object> {
    public final ChatSearchFragment fragment;
    public final byte kind;

    public ChatSearchMenuCallback(ChatSearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves every item click unhandled here, whatever the item.
        return false;
    }

    @Override
    public void onActivityResult(Object result) {
        if (result instanceof Uri) {
            fragment.getViewModel().importChats((Uri) result);
        }
    }
}
