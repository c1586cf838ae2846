/*
 * Holds a message list with two flags, all fixed at construction. The list is stored as given, not
 * copied.
 */
package unnamed;

import java.util.ArrayList;

public final class ChatListState {
    public final boolean hasChanges;
    public final boolean isStreaming;
    public final ArrayList messages;

    public ChatListState(ArrayList arrayList, boolean z, boolean z2) {
        this.messages = arrayList;
        this.hasChanges = z;
        this.isStreaming = z2;
    }
}
