/*
 * Sends a command to a LAN model server to load or unload the model in modelInfo, as chosen by the
 * mode byte. Each path reads the endpoint and API key from the settings and posts a JSON body of
 * the form {"model": id} to the endpoint's models/load or models/unload path. A non-success HTTP
 * status becomes an Exception carrying the status and the response text. Otherwise the result is
 * true only when the response's "success" field reads as boolean true. The CoroutineScope form of
 * invoke turns a null result into false.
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
import java.util.Collections
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonPrimitive

class LanModelCommand(
    private val config: AppContext,
    private val modelInfo: ModelInfo,
    private val mode: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Boolean {
    /** The form the load coroutine runs on the IO dispatcher: the completion slot is unused. */
    constructor(config: AppContext, modelInfo: ModelInfo, completion: kotlin.coroutines.Continuation<*>?, mode: Byte) : this(config, modelInfo, mode)

    /** True only when the server confirms the load or unload. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Boolean = invoke() == true

    /**
     * Mode 0 selects load and any other byte selects unload; for example, mode 1 posts to
     * models/unload.
     */
    suspend operator fun invoke(): Boolean? {
        return if (this.mode == 0.toByte()) {
            this.load()
        } else {
            this.unload()
        }
    }

    private suspend fun load(): Boolean? {
        val endpoint = this.config.settings.lanEndpoint()
        // With a null or blank endpoint no request is sent and null is returned, which the
        // CoroutineScope invoke reports as false.
        if (endpoint.isNullOrBlank()) {
            Errors.illegalState("LAN endpoint not configured.")
            return null
        }
        val apiKey = this.config.settings.lanApiKey()
        val client = this.config.httpClient
        val response =
            client
                .post("$endpoint/models/load") {
                    contentType(ContentType.Application.Json)
                    // A key that is empty or only whitespace sends the request without an
                    // Authorization header.
                    if (apiKey.isNotBlank()) {
                        header("Authorization", "Bearer $apiKey")
                    }
                    setBody(Collections.singletonMap("model", this@LanModelCommand.modelInfo.id))
                }
        // If the error body itself cannot be read, the message uses "Unknown error" in its place.
        if (!response.status.isSuccess()) {
            val errorText =
                try {
                    response.bodyAsText()
                } catch (e: Exception) {
                    "Unknown error"
                }
            throw Exception("Failed to load model: ${response.status} - $errorText")
        }

        // A body that is not a JSON object becomes null here, so the method returns false instead
        // of throwing.
        val jsonResponse =
            try {
                response.body<JsonObject>()
            } catch (e: Exception) {
                null
            }
        val successfulElement = jsonResponse?.get("success")
        // A missing "success" key gives false, and so does a value that is not boolean text; for
        // example, {"success": 1} gives false.
        val successful =
            successfulElement?.let { it.jsonPrimitive.booleanOrNull == true } ?: false
        return successful
    }

    /**
     * Mirrors load, except for the models/unload path and the failure message.
     */
    private suspend fun unload(): Boolean? {
        val endpoint = this.config.settings.lanEndpoint()
        if (endpoint.isNullOrBlank()) {
            Errors.illegalState("LAN endpoint not configured.")
            return null
        }
        val apiKey = this.config.settings.lanApiKey()
        val client = this.config.httpClient
        val response =
            client
                .post("$endpoint/models/unload") {
                    contentType(ContentType.Application.Json)
                    if (apiKey.isNotBlank()) {
                        header("Authorization", "Bearer $apiKey")
                    }
                    setBody(Collections.singletonMap("model", this@LanModelCommand.modelInfo.id))
                }
        if (!response.status.isSuccess()) {
            val errorText =
                try {
                    response.bodyAsText()
                } catch (e: Exception) {
                    "Unknown error"
                }
            throw Exception("Failed to unload model: ${response.status} - $errorText")
        }

        val jsonResponse =
            try {
                response.body<JsonObject>()
            } catch (e: Exception) {
                null
            }
        val successfulElement = jsonResponse?.get("success")
        val successful =
            successfulElement?.let { it.jsonPrimitive.booleanOrNull == true } ?: false
        return successful
    }
}
