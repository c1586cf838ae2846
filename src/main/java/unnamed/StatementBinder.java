package unnamed;

public final class StatementBinder extends k82 {
    public final byte kind;

    public StatementBinder(byte kind) {
        super();
        this.kind = kind;
    }

    /**
     * kind 0 binds a ChatSession and any other kind binds a ChatMessage. obj must match, or the
     * cast throws ClassCastException. Indices are 1-based and must follow the column order of the
     * statement's SQL.
     */
    public final void C0(ds1 sqliteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                ChatSession chatSession = (ChatSession) obj;
                sqliteStatement.getClass();
                chatSession.getClass();
                sqliteStatement.x(1, chatSession.id);
                sqliteStatement.c(2, chatSession.title);
                sqliteStatement.c(3, chatSession.createdAt);
                sqliteStatement.x(4, chatSession.updatedAt);
                break;
            default:
                ChatMessage chatMessage = (ChatMessage) obj;
                sqliteStatement.getClass();
                sqliteStatement.x(1, chatMessage.id);
                sqliteStatement.x(2, chatMessage.sessionId);
                sqliteStatement.c(3, chatMessage.role);
                sqliteStatement.c(4, chatMessage.content);
                String str = chatMessage.reasoning;
                // Nullable columns 5-7 bind NULL through m instead of passing null to c.
                if (str == null) {
                    sqliteStatement.m(5);
                } else {
                    sqliteStatement.c(5, str);
                }
                String str2 = chatMessage.toolCalls;
                if (str2 == null) {
                    sqliteStatement.m(6);
                } else {
                    sqliteStatement.c(6, str2);
                }
                String str3 = chatMessage.toolCallId;
                if (str3 == null) {
                    sqliteStatement.m(7);
                    break;
                } else {
                    sqliteStatement.c(7, str3);
                    break;
                }
        }
    }
}
