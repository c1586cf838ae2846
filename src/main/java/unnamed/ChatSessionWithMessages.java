/*
 * Pairs one saved chat with its list of messages, held as an untyped List.
 */
package unnamed;

import java.util.List;

/** A saved chat with its messages, as the sessions-with-messages query gives them. */
public final class ChatSessionWithMessages {
    public final ChatSession session;
    public final List messages;

    public ChatSessionWithMessages(ChatSession session, List messages) {
        this.session = session;
        this.messages = messages;
    }
}
