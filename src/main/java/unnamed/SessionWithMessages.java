/*
 * Value holder that pairs a chat session with its list of messages. equals, hashCode and toString
 * all use both parts. hashCode is 31 * hash(session) + hash(messages), which matches equals. Both
 * fields must be non-null, since every method dereferences them.
 */
package unnamed;

import java.util.List;

public final class SessionWithMessages {
    public final ChatSession session;
    public final List messages;

    public SessionWithMessages(ChatSession session, List messages) {
        this.session = session;
        this.messages = messages;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SessionWithMessages) {
                SessionWithMessages that = (SessionWithMessages) other;
                return this.session.equals(that.session) && this.messages.equals(that.messages);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = session.hashCode();
        return 31 * result + messages.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionWithMessages(session=" + session + ", messages=" + messages + ")";
    }
}
