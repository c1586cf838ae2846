/*
 * Holds one saved chat's row values, with value equality over all four fields.
 */
package unnamed;

import java.util.Objects;

/**
 * A saved chat (a row of chat_sessions): its id (0 until stored), title, the model it used
 * (column modelUsed) and when it was saved in epoch milliseconds (column timestamp).
 */
public final class ChatSession {
    public final long id;
    public final String title;
    public final String modelUsed;
    public final long timestamp;

    public ChatSession(long id, String title, String modelUsed, long timestamp) {
        this.id = id;
        this.title = title;
        this.modelUsed = modelUsed;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChatSession)) {
            return false;
        }
        ChatSession that = (ChatSession) other;
        // Two sessions with the same id but a newer timestamp or a changed title are unequal.
        // title and modelUsed must be non-null here, since equals is called on them.
        return id == that.id && timestamp == that.timestamp && title.equals(that.title) && modelUsed.equals(that.modelUsed);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, which keeps the two consistent.
        return Objects.hash(id, title, modelUsed, timestamp);
    }

    @Override
    public String toString() {
        return "ChatSession(id=" + id + ", title=" + title + ", modelUsed=" + modelUsed + ", timestamp=" + timestamp + ")";
    }
}
