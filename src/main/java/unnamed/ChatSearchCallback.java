/*
 * Handles the saved-chats screen's callbacks by kind. For a tapped session, the view model opens
 * it by id before the screen is popped off the back stack. A new sessions list is always kept in
 * items but reaches the adapter only while the search view is missing or its query is empty. This
 * keeps a typed filter from being overwritten.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The saved-chats screen's callbacks, by kind: 0 a tapped chat opens in the chat screen, which the
 * list then gives way to; 1 the saved chats as they change, listed while no search is typed.
 */
public final class ChatSearchCallback implements Function1<Object, Object> {
    public final ChatSearchFragment fragment;
    public final byte kind;

    public ChatSearchCallback(ChatSearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                fragment.getViewModel().openSession(((ChatSession) value).id);
                fragment.getParentFragmentManager().popBackStack();
                break;
            default:
                fragment.items = (List) value;
                if (fragment.searchView == null || fragment.searchView.getQuery().length() == 0) {
                    fragment.adapter.submitList((List) value);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
