/*
 * Runs the chat storage operations on a RoomDatabase. Every call opens a DatabaseConnection over
 * the writable database. It then either prepares SQL here and reads rows through readSessions, or
 * hands the connection to a ChatTask or ChatDataTask chosen by a byte. perform wraps such tasks in
 * a transaction when asked, and saveSession groups the session insert and the message inserts in
 * one. No state is kept besides the database and the two binders.
 */
package unnamed;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** ChatDao over the chat database's connection, with the generated binders. */
public final class ChatDaoImpl implements ChatDao {
    private final RoomDatabase database;
    public final StatementBinder sessionBinder = new StatementBinder((byte) 0);
    public final StatementBinder messageBinder = new StatementBinder((byte) 1);

    public ChatDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * A new connection wrapper is made for every call; none is kept between calls.
     */
    private DatabaseConnection connection() {
        return new DatabaseConnection(database.getOpenHelper().getWritableDatabase());
    }

    @Override
    public long insertSession(ChatSession session) {
        // The task's result is cast to Long, the row id that insertSession returns.
        return (Long) new ChatTask(this, session, (byte) 0).accept(connection());
    }

    @Override
    public void insertMessages(List<ChatMessage> messages) {
        // The caller's list is copied, so later changes to it do not reach the task.
        new ChatTask(this, new ArrayList<>(messages), (byte) 1).accept(connection());
    }

    @Override
    public long saveSession(ChatSession session, List<ChatMessage> messages) {
        // The transaction begins before both inserts and ends in finally. setTransactionSuccessful
        // is reached only if both inserts succeed; otherwise endTransaction rolls both back, so no
        // session is left without its messages.
        database.beginTransaction();
        try {
            long id = insertSession(session);
            List<ChatMessage> rows = new ArrayList<>();
            for (ChatMessage message : messages) {
                // Each message row is rebuilt with id 0 and the new session's id. For example, a
                // session stored as row 42 gives every message sessionId 42, whatever it held
                // before.
                rows.add(new ChatMessage(0L, id, message.role, message.content, message.reasoning, message.toolCalls, message.toolCallId));
            }
            insertMessages(rows);
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    private List<ChatSession> readSessions(SqlStatement statement) {
        try {
            // Columns are looked up by name once, before stepping; a missing column throws before
            // any row is read.
            int idIndex = StatementColumns.getColumnIndexOrThrow(statement, "id");
            int titleIndex = StatementColumns.getColumnIndexOrThrow(statement, "title");
            int modelIndex = StatementColumns.getColumnIndexOrThrow(statement, "modelUsed");
            int timestampIndex = StatementColumns.getColumnIndexOrThrow(statement, "timestamp");
            List<ChatSession> result = new ArrayList<>();
            while (statement.step()) {
                result.add(new ChatSession(statement.getLong(idIndex), statement.getText(titleIndex), statement.getText(modelIndex), statement.getLong(timestampIndex)));
            }
            return result;
        } finally {
            // The statement is closed even when reading throws.
            statement.close();
        }
    }

    @Override
    public List<ChatSession> getAllSessions() {
        // Sessions with the same timestamp are ordered by id, larger first, so the order stays
        // stable.
        return readSessions(connection().prepare("SELECT * FROM chat_sessions ORDER BY timestamp DESC, id DESC"));
    }

    @Override
    public ChatSession getSession(long id) {
        return (ChatSession) perform(new ChatDataTask(id, (byte) 1), true, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ChatMessage> getMessagesForSession(long sessionId) {
        return (List<ChatMessage>) perform(new ChatDataTask(sessionId, (byte) 0), true, false);
    }

    @Override
    public void renameSession(long id, String title) {
        SqlStatement statement = connection().prepare("UPDATE chat_sessions SET title = ? WHERE id = ?");
        statement.bindText(1, title);
        statement.bindLong(2, id);
        statement.step();
    }

    @Override
    public void deleteSession(long id) {
        perform(new ChatDataTask(id, (byte) 2), false, true);
    }

    @Override
    public List<ChatSession> searchSessions(String text) {
        // The text is bound twice, once per placeholder, so it matches inside a title or inside
        // any message's content. Being part of a LIKE pattern, any % or _ in it acts as a
        // wildcard.
        SqlStatement statement = connection().prepare("SELECT * FROM chat_sessions WHERE title LIKE '%' || ? || '%' OR id IN (SELECT sessionId FROM chat_messages WHERE content LIKE '%' || ? || '%') ORDER BY timestamp DESC, id DESC");
        statement.bindText(1, text);
        statement.bindText(2, text);
        return readSessions(statement);
    }

    @Override
    public List<SessionWithMessages> getAllSessionsWithMessages() {
        List<SessionWithMessages> result = new ArrayList<>();
        // Runs one message query per session, none of them inside a transaction.
        for (ChatSession session : getAllSessions()) {
            result.add(new SessionWithMessages(session, getMessagesForSession(session.id)));
        }
        return result;
    }

    @Override
    public void deleteAllSessions() {
        connection().prepare("DELETE FROM chat_sessions").step();
    }

    /** Runs one of the generated queries on the database's connection, in a transaction when asked. */
    public Object perform(Function1 query, boolean readOnly, boolean inTransaction) {
        if (!inTransaction) {
            // Without a transaction, the query runs straight on a new connection and its result is
            // returned.
            return query.invoke(connection());
        }
        // The same begin, success, end pattern as saveSession: an exception skips
        // setTransactionSuccessful, and the work is rolled back.
        database.beginTransaction();
        try {
            Object result = query.invoke(connection());
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    /** Fills each seeded session's list with its messages, oldest first. */
    public void fetchMessagesForSessions(DatabaseConnection connection, LongKeyMap messagesBySession) {
        // For each session id key, that session's messages are appended to the list stored under
        // it, after whatever the caller seeded.
        for (int i = 0; i < messagesBySession.map.size(); i++) {
            ((List) messagesBySession.map.valueAt(i)).addAll(getMessagesForSession(messagesBySession.map.keyAt(i)));
        }
    }
}
