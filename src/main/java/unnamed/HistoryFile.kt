/*
 * Gives the chat fragment and its view model the names other code calls them by, locates the file
 * holding the stored chat history, and converts one stored message to and from a single JSON
 * object. Writing and reading that file use the chat requests' Json settings, so both sides agree
 * on the format. Each message becomes a flat object of its seven fields, and reading it back
 * rebuilds a ChatMessage from the same keys.
 */
package unnamed

import android.app.Application
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/** The chat's view model under the name ModelListSaver's received-text branch uses. */
fun ChatFragment.chatViewModel(): AppContext = viewModel()

/** Text handed to the chat from elsewhere joins its input, as a transcription does. */
fun ChatFragment.onTextReceived(text: String) = insertTranscription(text)

/** The file ModelListSaver's history branch keeps the chat's stored messages in. */
fun AppContext.historyFile(): File = File(getApplication<Application>().filesDir, "chat_history.json")

/** The JSON settings the history file is written with: the chat requests' own. */
val AppContext.json: Json get() = ChatHttp.json

/** A stored message as one JSON object of its fields (ChatMessage.serializer()). */
object StoredMessageSerializer : KSerializer<ChatMessage> {
    /**
     * The descriptor is JsonObject's own, because each message is encoded as a plain JSON object
     * rather than as a generated structure.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ChatMessage) = encoder.encodeSerializableValue(JsonObject.serializer(), buildJsonObject {
        put("id", value.id)
        put("sessionId", value.sessionId)
        put("role", value.role)
        put("content", value.content)
        put("reasoning", value.reasoning)
        put("toolCalls", value.toolCalls)
        put("toolCallId", value.toolCallId)
    })

    override fun deserialize(decoder: Decoder): ChatMessage {
        val fields = decoder.decodeSerializableValue(JsonObject.serializer())
        // Returns null both for a missing field and for a JSON null; a field holding an object or
        // an array makes jsonPrimitive throw.
        fun text(name: String) = fields[name]?.jsonPrimitive?.contentOrNull
        // id and sessionId are required: if one is missing, getValue throws
        // NoSuchElementException, and if one is not numeric, long throws.
        return ChatMessage(fields.getValue("id").jsonPrimitive.long, fields.getValue("sessionId").jsonPrimitive.long,
            text("role"), text("content"), text("reasoning"), text("toolCalls"), text("toolCallId"))
    }
}
