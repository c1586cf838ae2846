/*
 * Defines the reply-side model types and the mask-based serializers for the types that are built
 * through a mask constructor. MaskSerializer holds the shared loop. Each subclass supplies, in one
 * index order, the child serializers, a way to build a value from the decoded array and mask, and
 * a way to list a value's fields. Deserializing fills the array and sets one mask bit per field
 * seen; serializing writes each non-null field and every required one. The other classes, marked
 * @Serializable, use the plugin-generated serializers.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.json.JsonElement

/** A whole (not streamed) chat reply as the Kotlin code names it. */
typealias ChatCompletionResponse = ChatResponse

/**
 * Reads and writes a model class through its mask constructor: field i of [names] sets bit i of
 * the mask when present; the fields whose bits are in [required] must be there.
 */
abstract class MaskSerializer<T>(private val name: String, private val names: List<String>, private val required: Int) : KSerializer<T> {
    /**
     * Index i of children, of the fields list and of the values array must all be the same field
     * as names[i].
     */
    abstract fun children(): List<KSerializer<*>>
    abstract fun build(mask: Int, values: Array<Any?>): T
    abstract fun fields(value: T): List<Any?>

    /**
     * Built on first use, so children() is not called while the serializer object is still being
     * constructed.
     */
    override val descriptor: SerialDescriptor by lazy {
        buildClassSerialDescriptor(name) {
            // An element is optional when its bit is not in required. For Choice's 0b11000, only
            // index and message are not optional.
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
                // A negative index other than DECODE_DONE, such as CompositeDecoder.UNKNOWN_NAME,
                // throws with the class's name in the message.
                if (i < 0) throw SerializationException("Unknown field $i in $name")
                values[i] = decodeSerializableElement(descriptor, i, children()[i] as KSerializer<Any?>, values[i])
                // Only presence is recorded here. A required field that never appears is not
                // rejected: its bit stays clear and build sees null in its slot.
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

/**
 * 0b11000 is 24, which sets bits 3 and 4, so index and message are required and the other four
 * fields are optional.
 */
object ChoiceSerializer : MaskSerializer<Choice>("Choice", listOf("logprobs", "finish_reason", "native_finish_reason", "index", "message", "error"), 0b11000) {
    override fun children(): List<KSerializer<*>> = listOf(LogProbs.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
        Int.serializer(), MessageResponseSerializer.INSTANCE, ApiError.serializer().nullable)
    /**
     * A missing index becomes 0, while the mask still tells the constructor that it was absent.
     */
    override fun build(mask: Int, values: Array<Any?>) =
        Choice(mask, values[0] as LogProbs?, values[1] as String?, values[2] as String?, (values[3] ?: 0) as Int, values[4] as ChatMessageData?, values[5] as ApiError?)
    override fun fields(value: Choice) = listOf(value.logprobs, value.finishReason, value.nativeFinishReason, value.index, value.message, value.error)
}

/**
 * required 1 makes reasoning_tokens required, so it is always written. When it is absent on input,
 * build uses 0 and the mask is 0.
 */
object CompletionTokensDetailsSerializer : MaskSerializer<CompletionTokensDetails>("CompletionTokensDetails", listOf("reasoning_tokens"), 1) {
    override fun children(): List<KSerializer<*>> = listOf(Int.serializer())
    override fun build(mask: Int, values: Array<Any?>) = CompletionTokensDetails(mask, (values[0] ?: 0) as Int)
    override fun fields(value: CompletionTokensDetails) = listOf(value.reasoningTokens)
}

/**
 * Same shape for cached_tokens: it is required and always written, and it becomes 0 with mask 0
 * when absent.
 */
object PromptTokensDetailsSerializer : MaskSerializer<PromptTokensDetails>("PromptTokensDetails", listOf("cached_tokens"), 1) {
    override fun children(): List<KSerializer<*>> = listOf(Int.serializer())
    override fun build(mask: Int, values: Array<Any?>) = PromptTokensDetails(mask, (values[0] ?: 0) as Int)
    override fun fields(value: PromptTokensDetails) = listOf(value.cachedTokens)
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

/**
 * All nine fields are optional (required is 0), so a streamed piece writes only the fields it
 * carries. Example: a piece with only content gives mask 0b10, which is 2.
 */
object StreamedDeltaSerializer : MaskSerializer<StreamedDelta>(
    "StreamedDelta", listOf("role", "content", "tool_calls", "annotations", "images", "audio", "reasoning_content", "reasoning", "reasoning_details"), 0
) {
    @Suppress("UNCHECKED_CAST")
    override fun children(): List<KSerializer<*>> {
        // tool_calls, annotations, images and reasoning_details use StreamedDelta's own list
        // serializers at indices 2, 3, 4 and 8, made nullable.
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
