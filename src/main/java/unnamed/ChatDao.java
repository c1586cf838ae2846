/*
 * Declares the saved-chat operations on sessions and their messages. ChatDaoImpl runs them on the
 * chat database, and saveSession is the one that stores a session and its messages together.
 */
package unnamed;

import java.util.List;

/** The saved chats' queries. */
public interface ChatDao {
    /** Stores the session (a new row for id 0) and returns its row id. */
    long insertSession(ChatSession session);

    void insertMessages(List<ChatMessage> messages);

    /** The saved chats, newest first. */
    List<ChatSession> getAllSessions();

    ChatSession getSession(long id);

    /** The session's messages in the order they were stored. */
    List<ChatMessage> getMessagesForSession(long sessionId);

    void renameSession(long id, String title);

    /** Deletes the session; its messages go with it. */
    void deleteSession(long id);

    /** The sessions whose title or any message contains the text, newest first. */
    List<ChatSession> searchSessions(String text);

    /**
     * Every session, newest first, each paired with its messages in stored order.
     */
    List<SessionWithMessages> getAllSessionsWithMessages();

    void deleteAllSessions();

    /** Stores the session and its messages (their session id set to the new row) in one transaction. */
    long saveSession(ChatSession session, List<ChatMessage> messages);
}
