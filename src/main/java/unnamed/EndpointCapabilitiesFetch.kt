/*
 * Asks backends what they offer. One class picks the model-listing call for a local provider type.
 * The other reads an image model's endpoint list and merges the supported parameters of every
 * endpoint into one capabilities value. The merged result is stored in the repository's image
 * model cache, keyed by model id, while each failure yields an empty default that is not cached.
 */
package unnamed

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.isSuccess
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.milliseconds

/**
 * lm_studio and mlx_lm share the OpenAI-compatible listing. A listing that exceeds the timeout
 * throws TimeoutCancellationException out of invoke, since nothing here catches it.
 */
class ProviderModelsFetch(
    private val providerType: String,
    private val service: ChatRepository
) {
    // Each provider's model listing is bounded by a 10 second timeout; unknown providers yield nothing.
    suspend operator fun invoke(): List<String> = when (providerType) {
        "llama_cpp"    -> withTimeout(10_000.milliseconds) { service.fetchLlamaCppModels() }
        "lm_studio"    -> withTimeout(10_000.milliseconds) { service.fetchOpenAiCompatibleModels() }
        "ollama"       -> withTimeout(10_000.milliseconds) { service.fetchOllamaModels() }
        "mlx_lm"       -> withTimeout(10_000.milliseconds) { service.fetchOpenAiCompatibleModels() }
        "omlx"         -> withTimeout(10_000.milliseconds) { service.fetchOmlxModels() }
        "nativ"        -> withTimeout(10_000.milliseconds) { service.fetchNativModels() }
        "hermes_agent" -> withTimeout(10_000.milliseconds) { service.fetchHermesAgentModels() }
        else           -> emptyList()
    }
}

class EndpointCapabilitiesFetch(
    private val service: ChatRepository,
    private val modelId: String
) {
    suspend operator fun invoke(): ImageGenCapabilities {
        try {
            val caps            = modelId
            // Insertion-ordered sets drop values repeated across endpoints while keeping
            // first-seen order, so endpoints offering [1K, 2K] and [2K, 4K] merge to [1K, 2K, 4K].
            val resolutions     = LinkedHashSet<String>()
            val aspectRatios    = LinkedHashSet<String>()
            val qualities       = LinkedHashSet<String>()
            val outputFormats   = LinkedHashSet<String>()
            // Holds the largest input_references max seen on any endpoint and stays 0 when no
            // endpoint declares one.
            var maxInputRefs    = 0
            val response        = service.httpClient.get("https://openrouter.ai/api/v1/images/models/$caps/endpoints")
            // A non-success status returns the defaults without writing to the cache.
            if (!response.status.isSuccess()) return ImageGenCapabilities()
            val endpoints       = response.body<JsonObject>()["endpoints"]?.jsonArray ?: return ImageGenCapabilities()
            for (ep in endpoints) {
                // Endpoints lacking a supported_parameters object are skipped, and the others
                // contribute whichever of the five parameters they declare.
                val params = ep.jsonObject["supported_parameters"]?.jsonObject ?: continue
                params["resolution"]?.jsonObject?.get("values")?.jsonArray
                    ?.forEach { it.jsonPrimitive.contentOrNull?.let(resolutions::add) }
                params["aspect_ratio"]?.jsonObject?.get("values")?.jsonArray
                    ?.forEach { it.jsonPrimitive.contentOrNull?.let(aspectRatios::add) }
                params["quality"]?.jsonObject?.get("values")?.jsonArray
                    ?.forEach { it.jsonPrimitive.contentOrNull?.let(qualities::add) }
                params["output_format"]?.jsonObject?.get("values")?.jsonArray
                    ?.forEach { it.jsonPrimitive.contentOrNull?.let(outputFormats::add) }
                // A max that is missing or not an integer is ignored, so it never lowers the
                // running maximum.
                params["input_references"]?.jsonObject?.get("max")?.jsonPrimitive?.intOrNull
                    ?.let { if (it > maxInputRefs) maxInputRefs = it }
            }
            val result = ImageGenCapabilities(resolutions.toList(), aspectRatios.toList(), qualities.toList(), outputFormats.toList(), maxInputRefs)
            service.imageModelCache[caps] = result
            return result
        } catch (e: Exception) {
            return ImageGenCapabilities()
        }
    }
}
