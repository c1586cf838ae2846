/*
 * Holds one chat message in the API's wire form, with snake_case names for tool calls, tool call
 * id, reasoning details and image. A secondary constructor and a static copy let Java pass a bit
 * mask that chooses default or kept values field by field. Reasoning details can't be set through
 * the secondary constructor.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** One message of the chat as the API sees it: who said it, its content and the reasoning shown with it. */
@Serializable
data class ChatMessage2 @JvmOverloads constructor(
    @JvmField val role: String,
    @JvmField val content: JsonElement,
    @JvmField @SerialName("tool_calls") val toolCalls: JsonElement? = null,
    @JvmField @SerialName("tool_call_id") val toolCallId: String? = null,
    @JvmField val reasoning: String? = null,
    @JvmField @SerialName("reasoning_details") val reasoningDetails: JsonElement? = null,
    @JvmField @SerialName("image_url") val imageUrl: String? = null
) {
    /**
     * The form Java callers build with: role, content, tool calls, tool call id, reasoning and
     * image, and a mask whose set bits (by field position: 2 tool calls, 3 tool call id, 4
     * reasoning, 6 image) take the default instead of the given value.
     */
    constructor(role: String, content: JsonElement, toolCalls: JsonElement?, toolCallId: String?, reasoning: String?, imageUrl: String?, defaults: Int) : this(
        role,
        content,
        if (defaults and (1 shl 2) != 0) null else toolCalls,
        if (defaults and (1 shl 3) != 0) null else toolCallId,
        if (defaults and (1 shl 4) != 0) null else reasoning,
        null,
        if (defaults and (1 shl 6) != 0) null else imageUrl
    )

    /**
     * copy requires content unless bit 1 is set. A mask of 66 (bits 1 and 6) keeps the content and
     * image and only takes the new reasoning, while a mask without bit 1 and a null content fails.
     */
    companion object {
        /**
         * A copy of the message with new content, reasoning and image; each set bit of the mask
         * (by field position: 1 content, 4 reasoning, 6 image) keeps the message's own value.
         */
        @JvmStatic
        fun copy(message: ChatMessage2, content: JsonElement?, reasoning: String?, imageUrl: String?, defaults: Int): ChatMessage2 =
            message.copy(
                content = if (defaults and (1 shl 1) != 0) message.content else content!!,
                reasoning = if (defaults and (1 shl 4) != 0) message.reasoning else reasoning,
                imageUrl = if (defaults and (1 shl 6) != 0) message.imageUrl else imageUrl
            )
    }
}
