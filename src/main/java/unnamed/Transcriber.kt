/*
 * Turns a byte array of Opus audio into text by posting it to one of two speech-to-text endpoints
 * and reading the "text" field of the JSON reply. transcribe picks the route from the provider
 * string. "cloud" sends the audio base64-encoded in a JSON body with the stored API key; any other
 * value sends a multipart upload to the LAN endpoint read from prefStore. Failures post a
 * StatusMessage to the shared AppContext and return null.
 */
package unnamed

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormPart
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import java.io.EOFException
import java.util.Base64
import kotlinx.coroutines.delay

class Transcriber(
    private val provider: String,
    private val viewModel: AppContext,
    private val audioBytes: ByteArray,
    private val modelId: String,
    private val uploadName: String,
) {
    /**
     * With maxRetries = 2 there are at most two tries: a transient failure on attempt 0 waits 200
     * ms and retries, while any failure on attempt 1 breaks out. A null returned without an
     * exception is returned at once, with no retry and no extra message.
     */
    suspend fun transcribe(): String? {
        val maxRetries = 2
        var lastError: Exception? = null
        for (attempt in 0 until maxRetries) {
            try {
                return if (provider == "cloud") {
                    transcribeCloud()
                } else {
                    transcribeLan()
                }
            } catch (e: Exception) {
                lastError = e
                // Retry on transient network errors after a short delay
                val message = e.message ?: ""
                // Only an EOFException or one of these connection-drop messages counts as
                // transient; parse errors and HTTP errors end the loop on the first try.
                val isTransient = e is EOFException ||
                    message.contains("unexpected end of stream", ignoreCase = true) ||
                    message.contains("Connection reset", ignoreCase = true) ||
                    message.contains("Broken pipe", ignoreCase = true)
                if (!isTransient || attempt == maxRetries - 1) break
                delay(200)
            }
        }

        // Only reached after a caught exception breaks the loop, because every other path returns,
        // so lastError is set here.
        viewModel.statusMessage.postValue(StatusMessage("Transcription error: ${lastError?.message}"))
        return null
    }

    private suspend fun transcribeCloud(): String? {
        // A blank key is reported before any network call and returns null rather than throwing,
        // so it is never retried.
        if (viewModel.apiKey.isBlank()) {
            viewModel.statusMessage.postValue(StatusMessage("OpenRouter API key not set"))
            return null
        }
        // The whole recording is encoded in memory, so the body is about a third larger than the
        // audio.
        val base64 = Base64.getEncoder().encodeToString(audioBytes)
        val body = JsonObject(mapOf(
            "model" to JsonPrimitive(modelId),
            "input_audio" to JsonObject(mapOf(
                "data" to JsonPrimitive(base64),
                "format" to JsonPrimitive("opus")
            ))
        ))
        val request = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url("https://openrouter.ai/api/v1/audio/transcriptions")
            header("Authorization", "Bearer ${viewModel.apiKey}")
            contentType(ContentType.Application.Json)
            setBody(body)
        }
        val response = HttpStatement(request, viewModel.httpClient).execute()
        // Only the status is reported, and no exception is thrown, so no retry follows.
        if (!response.status.isSuccess()) {
            // The error body is read but not included in the message
            try {
                response.bodyAsText()
            } catch (e: Exception) {
            }
            viewModel.statusMessage.postValue(StatusMessage("Cloud transcription failed: ${response.status}"))
            return null
        }
        return extractText(response)
    }

    private suspend fun transcribeLan(): String? {
        val endpoint = viewModel.prefStore.lanEndpoint()
        if (endpoint.isNullOrBlank()) {
            viewModel.statusMessage.postValue(StatusMessage("LAN endpoint not configured"))
            return null
        }
        val lanKey = viewModel.prefStore.lanApiKey()
        // The path is appended directly, so an endpoint ending in "/" gives a double slash.
        val url = "$endpoint/v1/audio/transcriptions"
        val multipart = MultiPartFormDataContent(
            formData(
                FormPart("file", audioBytes, HeadersBuilder().apply {
                    append("Content-Disposition", "filename=\"$uploadName\"")
                    append("Content-Type", "audio/opus")
                }.build()),
                FormPart("model", modelId, Headers.Empty)
            )
        )
        val request = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            setBody(multipart)
            url(url)
            // A blank LAN key is replaced by a fixed placeholder, so the bearer value is never
            // empty.
            header("Authorization", "Bearer ${if (lanKey.isNotBlank()) lanKey else "any-non-empty-string"}")
            header("Connection", "close")
        }
        val response = HttpStatement(request, viewModel.localHttpClient).execute()
        if (!response.status.isSuccess()) {
            // The server's error body is added to the message, and "No details" is used if reading
            // it throws.
            val details = try {
                response.bodyAsText()
            } catch (e: Exception) {
                "No details"
            }
            viewModel.statusMessage.postValue(StatusMessage("LAN transcription failed: ${response.status} - $details"))
            return null
        }
        return extractText(response)
    }

    private suspend fun extractText(response: HttpResponse): String? {
        // A body that is not a JSON object throws here. The exception reaches transcribe's catch
        // and is not treated as transient. A missing "text" key returns null, and a non-primitive
        // "text" makes jsonPrimitive throw.
        val json = response.body<JsonObject>()
        val text = json["text"]
        return text?.let { it.jsonPrimitive.content }
    }
}
