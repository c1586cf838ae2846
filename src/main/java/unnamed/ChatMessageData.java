/*
 * Holds the message of a non-streamed reply choice as the serializer builds it, from a presence
 * mask and the field values. Role is the only required field. On construction, each raw tool call
 * is also decoded into a typed request, so callers get both the JSON and the parsed form.
 * Reasoning can arrive under three names, and one accessor picks whichever is present.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

/** The message of a whole reply's choice: its text, role, tool calls and reasoning under the names servers give it. */
public final class ChatMessageData {
    /**
     * The companion is the holder through which this class's serializer is reached.
     */
    public static final ChatMessageDataCompanion Companion = new ChatMessageDataCompanion();
    /** The list fields' serializers by field index: tool calls, annotations, images and reasoning details. */
    public static final Lazy[] childSerializers = {null, null, LazyKt.lazy(() -> JsonArray.Companion.serializer()), list(), list(), null, null, null, list()};
    public final String content;
    public final String role;
    public final JsonArray toolCalls;
    public final List<JsonElement> annotations;
    public final List<JsonElement> images;
    public final String reasoning;
    public final String reasoningContent;
    public final String thinking;
    public final List<JsonElement> reasoningDetails;
    /** The tool calls with the function each one asks for. */
    public final List<ToolRequest> toolRequests;

    /** As the serializer builds it: bit i marks field i present; bit 1 (role) must be set. */
    public ChatMessageData(int mask, String content, String role, List toolCalls, List annotations, List images, String reasoning,
                           String reasoningContent, String thinking, List reasoningDetails) {
        // Bit 1 stands for role. A mask of 5 (content and tool calls only) fails here with a
        // missing-field error.
        if ((mask & 2) == 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 2, MessageResponseSerializer.INSTANCE.getDescriptor());
        }
        this.content = content;
        this.role = role;
        // The tool calls list is wrapped as a JsonArray, so it can be handed back as JSON and
        // iterated below.
        this.toolCalls = toolCalls == null ? null : new JsonArray(toolCalls);
        this.annotations = annotations;
        this.images = images;
        this.reasoning = reasoning;
        this.reasoningContent = reasoningContent;
        this.thinking = thinking;
        this.reasoningDetails = reasoningDetails;
        if (this.toolCalls == null) {
            this.toolRequests = null;
        } else {
            this.toolRequests = new ArrayList<>();
            // Each call must decode as a ToolRequest. One that doesn't fails the whole message,
            // not just that call.
            for (JsonElement call : this.toolCalls) {
                this.toolRequests.add(ChatHttp.json.decodeFromJsonElement(ToolRequest.Companion.serializer(), call));
            }
        }
    }

    /** The reasoning under whichever name the server gave it. */
    public String getReasoningText() {
        // With reasoning absent and both reasoningContent and thinking present, reasoningContent
        // is returned. When all three are null, the result is null.
        return reasoning != null ? reasoning : reasoningContent != null ? reasoningContent : thinking;
    }

    /**
     * Each call builds a separate lazy, so every list field holds its own serializer, made on
     * first use.
     */
    private static Lazy list() {
        return LazyKt.lazy(() -> BuiltinSerializersKt.ListSerializer(JsonElement.Companion.serializer()));
    }
}
