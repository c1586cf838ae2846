/*
 * Uploads recorded audio to a transcription endpoint under baseUrl and reports the result or any
 * failure back to the repository. invoke sends the audio as a multipart form with the first API
 * key, reads the "text" field from the JSON reply, and saves it on the main dispatcher. A
 * non-success status is turned into an exception, so the same catch block reports it. Whatever the
 * outcome, the finally block clears the repository's transcribing state, posts a completion event
 * and drops the active request.
 */
package unnamed

import io.ktor.client.call.body
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.ConsumableEvent as Event

class LanTranscriptionRequest(
    private val repository: ChatRepository,
    private val baseUrl: String,
    private val audioBytes: ByteArray,
    private val model: String,
    private val fileName: String,
    private val format: String,
    private val scope: ChatMessage
) {

    suspend operator fun invoke() {
        try {
            val apiKey = repository.apiKeys.first()
            val client = repository.httpClient
            val url = "$baseUrl/v1/audio/transcriptions"
            val httpResponse: HttpResponse = client.post(url) {
                // A blank key is replaced by a non-empty placeholder, so the Bearer header always
                // carries a token.
                header(HttpHeaders.Authorization, "Bearer ${apiKey.ifBlank { "any-non-empty-string" }}")

                setBody(MultiPartFormDataContent(formData {
                    append("file", audioBytes, Headers.build {
                        append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                        // The content type is built from format, so "wav" gives "audio/wav".
                        append(HttpHeaders.ContentType, "audio/$format")
                    })
                    append("model", model)
                }))
            }

            if (httpResponse.status.isSuccess()) {
                val responseJson: JsonObject = httpResponse.body()
                // A reply without a "text" field saves the placeholder message as the transcript.
                val transcript = responseJson["text"]?.jsonPrimitive?.content ?: "No transcription received."

                withContext(Dispatchers.Main) {
                    repository.saveTranscription(scope, transcript)
                }
            } else {
                // If the error body cannot be read, the message still carries the status, with "No
                // details" as the body.
                val errorBody = try {
                    httpResponse.bodyAsText()
                } catch (e: Exception) {
                    "No details"
                }
                throw Exception("LAN Transcription failed: ${httpResponse.status} - $errorBody")
            }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                repository.reportTranscriptionError(e, scope)
            }
        } finally {
            // postValue is used because this block may run off the main thread.
            repository.isTranscribing.postValue(false)
            repository.transcriptionCompleted.postValue(Event(Unit))
            repository.activeRequest = null
        }
    }
}
