/*
 * Hands kotlinx serialization the single chat-request serializer, the same instance on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

/** The companion kotlinx finds the class's serializer through. */
public final class ChatRequestCompanion {
    public final KSerializer serializer() {
        return ChatRequest$$serializer.INSTANCE;
    }
}
