/*
 * Gives kotlinx serialization the chat response's serializer whenever this class's serializer is
 * requested.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ChatResponseCompanion {
    /**
     * Always returns the same shared ChatResponseSerializer instance, never a new one.
     */
    public final KSerializer serializer() {
        return ChatResponseSerializer.INSTANCE;
    }
}
