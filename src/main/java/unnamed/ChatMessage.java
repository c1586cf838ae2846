/*
 * Immutable chat message belonging to a session, with a required role and content and optional
 * reasoning, tool-call and tool-call-id text. Equality, hashing and toString cover all seven
 * fields, and serializer supplies the serializer for stored messages.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage {

    public final long id;

    public final long sessionId;

    public final String role;

    public final String content;

    public final String reasoning;

    public final String toolCalls;

    public final String toolCallId;

    /**
     * Convenience constructor that always sets id to 0; bits 16, 32 and 64 of the mask null out
     * reasoning, toolCalls and toolCallId. For example, a mask of 48 drops reasoning and toolCalls
     * but keeps the given toolCallId.
     */
    public ChatMessage(long j, String str, String str2, String str3, String str4, String str5, int i) {
        this(0L, j, str, str2, (i & 16) != 0 ? null : str3, (i & 32) != 0 ? null : str4, (i & 64) != 0 ? null : str5);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatMessage)) {
            return false;
        }
        ChatMessage chatMessage = (ChatMessage) obj;
        // Two messages are equal only when every field matches, id included, so a message with id
        // 0 never equals the same text stored under another id.
        if (this.id == chatMessage.id && this.sessionId == chatMessage.sessionId && Intrinsics.areEqual(this.role, chatMessage.role) && Intrinsics.areEqual(this.content, chatMessage.content) && Intrinsics.areEqual(this.reasoning, chatMessage.reasoning) && Intrinsics.areEqual(this.toolCalls, chatMessage.toolCalls) && Intrinsics.areEqual(this.toolCallId, chatMessage.toolCallId)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds id and sessionId as hash(id) * 31 + hash(sessionId), then passes that through
        // HashHelper.combine with role and then content, multiplying by 31 at each step so field
        // order matters.
        int c = HashHelper.combine(this.content, HashHelper.combine(this.role, (Long.hashCode(this.sessionId) + (Long.hashCode(this.id) * 31)) * 31, 31), 31);
        String str = this.reasoning;
        // Each nullable field adds 0 when it is null, so equal messages with missing optional
        // fields still hash alike.
        int hashCode = (c + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.toolCalls;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.toolCallId;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text lists the fields in the same order as the constructor parameters.
        StringBuilder p = FileUtils.startBuilder(this.id, "ChatMessage(id=", ", sessionId=");
        p.append(this.sessionId);
        p.append(", role=");
        p.append(this.role);
        p.append(", content=");
        p.append(this.content);
        p.append(", reasoning=");
        p.append(this.reasoning);
        p.append(", toolCalls=");
        p.append(this.toolCalls);
        p.append(", toolCallId=");
        p.append(this.toolCallId);
        p.append(")");
        return p.toString();
    }

    public ChatMessage(long j, long j2, String str, String str2, String str3, String str4, String str5) {
        // role and content must be non-null: getClass throws a NullPointerException before any
        // field is assigned.
        str.getClass();
        str2.getClass();
        this.id = j;
        this.sessionId = j2;
        this.role = str;
        this.content = str2;
        this.reasoning = str3;
        this.toolCalls = str4;
        this.toolCallId = str5;
    }

    /** The stored message's serializer (the history file of ModelListSaver). */
    public static kotlinx.serialization.KSerializer<ChatMessage> serializer() {
        return StoredMessageSerializer.INSTANCE;
    }
}
