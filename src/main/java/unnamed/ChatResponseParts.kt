package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/** A whole (not streamed) chat reply as the Kotlin code names it. */
typealias ChatCompletionResponse = ChatResponse

/**
 * Reads and writes a model class through its mask constructor: field i of [names] sets bit i of
 * the mask when present; the fields whose bits are in [required] must be there.
 */
abstract class MaskSerializer<T>(private val name: String, private val names: List<String>, private val required: Int) : KSerializer<T> {
    abstract fun children(): List<KSerializer<*>>
    abstract fun build(mask: Int, values: Array<Any?>): T
    abstract fun fields(value: T): List<Any?>

    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor(name) {
            names.forEachIndexed { i, field -> element(field, children()[i].descriptor, isOptional = required and (1 shl i) == 0) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T {
        val values = arrayOfNulls<Any?>(names.size)
        var mask = 0
        decoder.decodeStructure(descriptor) {
            while (true) {
                val i = decodeElementIndex(descriptor)
                if (i == CompositeDecoder.DECODE_DONE) break
                if (i < 0) throw SerializationException("Unknown field $i in $name")
                values[i] = decodeSerializableElement(descriptor, i, children()[i] as KSerializer<Any?>, values[i])
                mask = mask or (1 shl i)
            }
        }
        return build(mask, values)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeStructure(descriptor) {
            fields(value).forEachIndexed { i, field ->
                if (field != null || required and (1 shl i) != 0) encodeSerializableElement(descriptor, i, children()[i] as KSerializer<Any?>, field)
            }
        }
    }
}

/** The message of a whole reply's choice: its text, role, tool calls and reasoning under the names servers give it. */
data class ChatMessageData(
    @JvmField val content: String?,
    @JvmField val role: String,
    @JvmField val toolCalls: JsonArray?,
    @JvmField val annotations: List<JsonElement>?,
    @JvmField val images: List<JsonElement>?,
    @JvmField val reasoning: String?,
    @JvmField val reasoningContent: String?,
    @JvmField val thinking: String?,
    @JvmField val reasoningDetails: List<JsonElement>?
) {
    /** As the serializer builds it; bit 1 of the mask (role) must be set. */
    @Suppress("UNCHECKED_CAST")
    constructor(mask: Int, content: String?, role: String?, toolCalls: List<*>?, annotations: List<*>?, images: List<*>?, reasoning: String?,
                reasoningContent: String?, thinking: String?, reasoningDetails: List<*>?) : this(
        content, requireRole(mask, role), toolCalls?.let { JsonArray(it as List<JsonElement>) }, annotations as List<JsonElement>?,
        images as List<JsonElement>?, reasoning, reasoningContent, thinking, reasoningDetails as List<JsonElement>?
    )

    /** The tool calls with the function each one asks for. */
    val toolRequests: List<ToolRequest>? = toolCalls?.map { ChatHttp.json.decodeFromJsonElement(ToolRequest.serializer(), it) }

    /** The reasoning under whichever name the server gave it. */
    val reasoningText: String? get() = reasoning ?: reasoningContent ?: thinking

    companion object {
        /** The list fields' serializers by field index: tool calls, annotations, images and reasoning details. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, lazy { JsonArray.serializer() }, lazy { ListSerializer(JsonElement.serializer()) },
            lazy { ListSerializer(JsonElement.serializer()) }, null, null, null, lazy { ListSerializer(JsonElement.serializer()) }
        )

        private fun requireRole(mask: Int, role: String?): String {
            if (mask and 2 == 0) CursorUtil.throwMissingFields(mask, 2, MessageResponseSerializer.INSTANCE.descriptor)
            return role!!
        }
    }
}

/** One tool call of a reply: its id and the function it asks for. */
@Serializable
data class ToolRequest(val id: String? = null, val function: ToolFunction)

@Serializable
data class ToolFunction(val name: String, val arguments: String? = null)

/** The error a choice carries in place of a reply. */
@Serializable
data class ApiError(val code: JsonElement? = null, val message: String? = null, val metadata: JsonElement? = null)

/** The token log probabilities a choice may carry. */
@Serializable
data class LogProbs(val content: JsonElement? = null)

/** The tokens a request used. */
@Serializable
data class TokenUsage(
    @SerialName("prompt_tokens") val promptTokens: Int? = null,
    @SerialName("completion_tokens") val completionTokens: Int? = null,
    @SerialName("total_tokens") val totalTokens: Int? = null,
    @SerialName("completion_tokens_details") @Serializable(with = CompletionTokensDetailsSerializer::class) val completionTokensDetails: CompletionTokensDetails? = null,
    @SerialName("prompt_tokens_details") @Serializable(with = PromptTokensDetailsSerializer::class) val promptTokensDetails: PromptTokensDetails? = null
)

object ChoiceSerializer : MaskSerializer<Choice>("Choice", listOf("logprobs", "finish_reason", "native_finish_reason", "index", "message", "error"), 0b11000) {
    override fun children(): List<KSerializer<*>> = listOf(LogProbs.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
        Int.serializer(), MessageResponseSerializer.INSTANCE, ApiError.serializer().nullable)
    override fun build(mask: Int, values: Array<Any?>) =
        Choice(mask, values[0] as LogProbs?, values[1] as String?, values[2] as String?, (values[3] ?: 0) as Int, values[4] as ChatMessageData?, values[5] as ApiError?)
    override fun fields(value: Choice) = listOf(value.logprobs, value.finishReason, value.nativeFinishReason, value.index, value.message, value.error)
}

object CompletionTokensDetailsSerializer : MaskSerializer<CompletionTokensDetails>("CompletionTokensDetails", listOf("reasoning_tokens"), 1) {
    override fun children(): List<KSerializer<*>> = listOf(Int.serializer())
    override fun build(mask: Int, values: Array<Any?>) = CompletionTokensDetails(mask, (values[0] ?: 0) as Int)
    override fun fields(value: CompletionTokensDetails) = listOf(value.reasoningTokens)
}

object PromptTokensDetailsSerializer : MaskSerializer<PromptTokensDetails>("PromptTokensDetails", listOf("cached_tokens"), 1) {
    override fun children(): List<KSerializer<*>> = listOf(Int.serializer())
    override fun build(mask: Int, values: Array<Any?>) = PromptTokensDetails(mask, (values[0] ?: 0) as Int)
    override fun fields(value: PromptTokensDetails) = listOf(value.cachedTokens)
}

/** One event of a streamed reply: the pieces of its choices, and the error that ended it, if one did. */
class StreamedChatResponse(
    @JvmField val id: String,
    @JvmField val model: String,
    @JvmField val `object`: String,
    @JvmField val created: Long,
    @JvmField val choices: List<StreamedChoice>,
    @JvmField val provider: String?,
    @JvmField val error: StreamError?
) {
    /** As the serializer builds it: bits 0 to 4 (id, model, object, created, choices) must be set. */
    @Suppress("UNCHECKED_CAST")
    constructor(mask: Int, id: String?, model: String?, objectType: String?, created: Long, choices: List<*>?, provider: String?, error: StreamError?) :
        this(requireAll(mask, id), model!!, objectType!!, created, choices as List<StreamedChoice>, provider, error)

    companion object {
        /** The choices' serializer, at the choices' field index. */
        @JvmField
        val CHILD_SERIALIZERS: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null, null, null, lazy { ListSerializer(StreamedChoice.serializer()) }, null, null)

        private fun requireAll(mask: Int, id: String?): String {
            if (mask and 0x1f != 0x1f) CursorUtil.throwMissingFields(mask, 0x1f, StreamedChatResponseSerializer.INSTANCE.descriptor)
            return id!!
        }
    }
}

/** One choice of a streamed event: the piece it adds and, on its last event, why it finished. */
@Serializable
data class StreamedChoice(
    val index: Int = 0,
    @Serializable(with = StreamedDeltaSerializer::class) val delta: StreamedDelta? = null,
    @SerialName("finish_reason") val finishReason: String? = null
)

/** The error a streamed reply ends with. */
@Serializable
data class StreamError(val code: JsonElement? = null, val message: String? = null)

/** Audio a streamed piece carries (music models). */
@Serializable
data class AudioPart(val id: String? = null, val data: String? = null, val transcript: String? = null)

object StreamedDeltaSerializer : MaskSerializer<StreamedDelta>(
    "StreamedDelta", listOf("role", "content", "tool_calls", "annotations", "images", "audio", "reasoning_content", "reasoning", "reasoning_details"), 0
) {
    @Suppress("UNCHECKED_CAST")
    override fun children(): List<KSerializer<*>> {
        fun list(i: Int) = (StreamedDelta.childSerializers[i].value as KSerializer<Any>).nullable
        val text = String.serializer().nullable
        return listOf(text, text, list(2), list(3), list(4), AudioPart.serializer().nullable, text, text, list(8))
    }
    @Suppress("UNCHECKED_CAST")
    override fun build(mask: Int, values: Array<Any?>) = StreamedDelta(mask, values[0] as String?, values[1] as String?, values[2] as List<*>?, values[3] as List<*>?,
        values[4] as List<*>?, values[5] as AudioPart?, values[6] as String?, values[7] as String?, values[8] as List<*>?)
    override fun fields(value: StreamedDelta) = listOf(value.role, value.content, value.toolCalls, value.annotations, value.images, value.audio,
        value.reasoningContent, value.reasoning, value.reasoningDetails)
}
