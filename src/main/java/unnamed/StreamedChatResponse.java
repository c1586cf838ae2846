/*
 * Holds one decoded event of a streamed chat reply as immutable fields that the generated
 * serializer fills in. The serializer passes a bit mask of the fields it read. The constructor
 * rejects an event that lacks any of the first five fields, while provider and error may be
 * absent.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

/** One event of a streamed reply: the pieces of its choices, and the error that ended it, if one did. */
public final class StreamedChatResponse {
    public static final StreamedChatResponseCompanion Companion = new StreamedChatResponseCompanion();
    /** The choices' serializer, at the choices' field index. */
    public static final Lazy[] CHILD_SERIALIZERS = {null, null, null, null, LazyKt.lazy(() -> BuiltinSerializersKt.ListSerializer(StreamedChoice.Companion.serializer())), null, null};
    public final String id;
    public final String model;
    public final String object;
    public final long created;
    public final List<StreamedChoice> choices;
    public final String provider;
    public final StreamError error;

    /** As the serializer builds it: bits 0 to 4 (id, model, object, created, choices) must be set. */
    public StreamedChatResponse(int mask, String id, String model, String object, long created, List choices, String provider, StreamError error) {
        // For example, mask 0x6f has bit 4 clear, so an event without choices throws before any
        // field is assigned, while mask 0x1f or 0x7f passes.
        if ((mask & 0x1f) != 0x1f) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0x1f, StreamedChatResponseSerializer.INSTANCE.getDescriptor());
        }
        this.id = id;
        this.model = model;
        this.object = object;
        this.created = created;
        this.choices = choices;
        this.provider = provider;
        this.error = error;
    }
}
