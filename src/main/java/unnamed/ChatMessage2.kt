package unnamed

import kotlinx.serialization.json.JsonElement

/** One message of the chat as the API sees it: who said it and its content. */
data class ChatMessage2(
    @JvmField val role: String,
    @JvmField val content: JsonElement
)
