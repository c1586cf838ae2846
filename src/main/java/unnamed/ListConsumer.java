/*
 * Observer that stores each new message list in the chat state's messageList.
 */
package unnamed;

import java.util.List;

public final class ListConsumer implements ValueChangeObserver {
    public final AppContext chatState;

    public ListConsumer(AppContext appContext) {
        this.chatState = appContext;
    }

    @Override
    public final void onValueChanged(Object obj) {
        List list = (List) obj;
        ChatMessage2 chatMessage = AppContext.DEFAULT_MESSAGE;
        // A null list throws here, before anything is stored.
        list.getClass();
        this.chatState.messageList.setValue(list);
    }
}
