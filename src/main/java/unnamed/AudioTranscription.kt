/*
 * Sends one recorded clip for speech-to-text and hands the outcome back to the repository. The
 * audio is base64-encoded into a JSON body and posted with the repository's client and API key.
 * The returned text, or any thrown error, is delivered on the main dispatcher, and the shared
 * transcription state is then reset whatever the outcome.
 */
package unnamed

import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import java.util.Base64
import unnamed.ConsumableEvent as Event

class AudioTranscription(
    private val audio: ByteArray,
    private val service: ChatRepository,
    private val model: String,
    private val format: String,
    private val scope: ChatMessage,
) {
    /**
     * Every path ends in the finally block, so isTranscribing goes false and a completion event
     * fires once per invocation.
     */
    suspend operator fun invoke() {
        try {
            val base64 = java.util.Base64.getEncoder().encodeToString(audio)
            val payload = JsonObject(
                mapOf(
                    "model"        to JsonPrimitive(model),
                    "input_audio"  to JsonObject(mapOf(
                        "data"  to JsonPrimitive(base64),
                        "format" to JsonPrimitive(format)
                    ))
                )
            )
            val response = service.httpClient.post("https://openrouter.ai/api/v1/audio/transcriptions") {
                header("Authorization", "Bearer ${service.apiKey}")
                contentType(ContentType.Application.Json)
                setBody(payload)
            }
            if (!response.status.isSuccess())
                // The body is read in its own try so that an unreadable error body still produces
                // this exception, with a placeholder in place of details, and the outer catch then
                // reports it.
                throw Exception("Transcription failed: ${response.status} - ${try { response.bodyAsText() } catch (e:Exception){"No details"}}")
            val json = response.body<JsonObject>()
            // A response without a text key is saved as a normal result carrying the placeholder
            // string, not reported as an error.
            val text = json["text"]?.jsonPrimitive?.content ?: "No transcription received."
            withContext(Dispatchers.Main) {
                service.saveTranscription(scope, text)
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                service.reportTranscriptionError(e, scope)
            }
        } finally {
            // The flag, the event and the cleared request are reset here rather than in either
            // branch, so both success and failure leave the repository idle.
            service.isTranscribing.value = false
            service.transcriptionCompleted.value = Event(Unit)
            service.activeRequest = null
        }
    }
}
