/*
 * Binds one entity's fields to the parameters of a prepared SQL statement. Kind 0 expects a
 * ChatSession; any other kind expects a ChatMessage.
 */
package unnamed;

public final class StatementBinder extends CoroutineBoundary {
    public final byte kind;

    public StatementBinder(byte kind) {
        super();
        this.kind = kind;
    }

    /**
     * Parameter indices start at 1 and must match the order of the statement's placeholders. obj
     * must be the entity type for this kind, or the cast throws ClassCastException.
     */
    public final void C0(SqlStatement sqliteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                ChatSession chatSession = (ChatSession) obj;
                // These getClass() calls make a null statement or session throw
                // NullPointerException before anything is bound.
                sqliteStatement.getClass();
                chatSession.getClass();
                sqliteStatement.bindLong(1, chatSession.id);
                sqliteStatement.bindText(2, chatSession.title);
                sqliteStatement.bindText(3, chatSession.modelUsed);
                sqliteStatement.bindLong(4, chatSession.timestamp);
                break;
            default:
                ChatMessage chatMessage = (ChatMessage) obj;
                sqliteStatement.getClass();
                sqliteStatement.bindLong(1, chatMessage.id);
                sqliteStatement.bindLong(2, chatMessage.sessionId);
                sqliteStatement.bindText(3, chatMessage.role);
                sqliteStatement.bindText(4, chatMessage.content);
                // reasoning, toolCalls and toolCallId may each be null. A null is bound as SQL
                // NULL in slot 5, 6 or 7 instead of being passed to bindText.
                String str = chatMessage.reasoning;
                if (str == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindText(5, str);
                }
                String str2 = chatMessage.toolCalls;
                if (str2 == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindText(6, str2);
                }
                String str3 = chatMessage.toolCallId;
                if (str3 == null) {
                    sqliteStatement.bindNull(7);
                    break;
                } else {
                    sqliteStatement.bindText(7, str3);
                    break;
                }
        }
    }
}
