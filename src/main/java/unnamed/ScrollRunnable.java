/*
 * When run, smoothly scrolls the chat's list to the last entry of messages.
 */
package unnamed;

import java.util.List;

/** Scrolls the chat (kind 1: to its last message, once a reply has finished). */
public final class ScrollRunnable implements Runnable {
    public final List messages;
    public final ChatFragment fragment;
    public final byte kind;

    public ScrollRunnable(List messages, ChatFragment fragment, byte kind) {
        this.messages = messages;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A null list view means the fragment has no view, and an empty list would give position
        // -1; with five messages it scrolls to position 4.
        if (fragment.chatRecyclerView != null && !messages.isEmpty()) {
            fragment.chatRecyclerView.smoothScrollToPosition(messages.size() - 1);
        }
    }
}
