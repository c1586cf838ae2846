/*
 * Hands kotlinx serialization the single message-response serializer whenever this class's
 * serializer is asked for.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ChatMessageDataCompanion {
    /**
     * Returns the shared MessageResponseSerializer.INSTANCE on every call; no serializer is created.
     */
    public final KSerializer serializer() {
        return MessageResponseSerializer.INSTANCE;
    }
}
