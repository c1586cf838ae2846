/*
 * Gives out the serializer of StreamedChatResponse through a companion object, which is where
 * generated serialization code looks for it.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class StreamedChatResponseCompanion {
    /**
     * Always returns the same StreamedChatResponseSerializer.INSTANCE, never a new serializer.
     */
    public final KSerializer serializer() {
        return StreamedChatResponseSerializer.INSTANCE;
    }
}
