/*
 * Fetches the model list that a server on the local network reports, turns each entry into a
 * ModelInfo, and includes one fragment helper that shows a model name. Each fetch function reads
 * the endpoint from lanSettings, sends one GET with a 10-second request timeout, throws on a
 * non-success status, then maps every element of the response array to a ModelInfo and sorts the
 * result. Elements that lack an id or name, or that fail to parse, are dropped. The /v1/models
 * variants differ in which client they use, whether an Authorization header goes out, and what
 * they derive from the id or status; fetchLanTags reads the /api/tags shape instead. All entries
 * are marked local and supported, with lastUpdated in whole seconds.
 */
package unnamed

import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

// Vision and reasoning support is guessed from the model id
suspend fun ChatRepository.fetchLanModelsClassified(): List<ModelInfo> {
    val endpoint = lanSettings.endpoint
    if (endpoint.isNullOrBlank()) {
        throw IllegalStateException("LAN endpoint not configured. Please set it in settings.")
    }
    val apiKey = lanSettings.apiKey
    // The url is built by plain concatenation, so an endpoint that ends in "/" gives a path with
    // "//v1/models".
    val url = "$endpoint/v1/models"
    val response = client.get(url) {
        timeout { requestTimeoutMillis = 10000 }

        // The header is left out when the key is null, blank or exactly the literal
        // "any-non-empty-string", so any of these sends the request with no Authorization header.
        if (!apiKey.isNullOrBlank() && apiKey != "any-non-empty-string") {
            header("Authorization", "Bearer $apiKey")
        }
    }
    if (!response.status.isSuccess()) {
        throw Exception("Server returned ${response.status}: ${response.status.description}")
    }
    val json = response.body<kotlinx.serialization.json.JsonObject>()
    // A body without "data" gives an empty list, but a "data" value that is not an array makes
    // jsonArray throw outside the per-element try, so that failure reaches the caller.
    val dataArray = json["data"] ?: return emptyList()
    // After mapping, entries sort reasoning first, then vision, then by id ascending: ids "a-vl",
    // "b-r1" and "c" come out as "b-r1", "a-vl", "c".
    return dataArray.jsonArray.mapNotNull { element ->
        try {
            val obj = element.jsonObject
            // The labelled return skips an entry with no id without throwing.
            val modelId = obj["id"]?.jsonPrimitive?.content ?: return@mapNotNull null
            // Matching is a plain case-insensitive substring test, so "Model-VL-7B" counts as
            // vision and "foo-r1-8b" as reasoning; tools support is never guessed and stays false.
            val isVision = modelId.contains("vision", ignoreCase = true) ||
                    modelId.contains("vl", ignoreCase = true)
            val isReasoning = modelId.contains("reason", ignoreCase = true) ||
                    modelId.contains("thinking", ignoreCase = true) ||
                    modelId.contains("r1", ignoreCase = true)
            // lastUpdated uses integer division of milliseconds by 1000, so 5,999 ms becomes 5
            // seconds; each entry takes its own clock reading.
            ModelInfo(
                displayName = modelId,
                modelId = modelId,
                isVisionCapable = isVision,
                isToolsCapable = false,
                isReasoningCapable = isReasoning,
                lastUpdated = System.currentTimeMillis() / 1000,
                isSupported = true,
                isLocal = true
            )
        } catch (e: Exception) {

            null
        }
    }.sortedWith(
        compareByDescending<ModelInfo> { it.isReasoningCapable }
            .thenByDescending { it.isVisionCapable }
            .thenBy { it.modelId }
    )
}

/**
 * Sends no Authorization header and reports each model's load status instead of guessing
 * capabilities from the id.
 */
suspend fun ChatRepository.fetchLanModelsWithStatus(): List<ModelInfo> {
    val endpoint = lanSettings.endpoint
    if (endpoint.isNullOrBlank()) {
        throw IllegalStateException("LAN endpoint not configured. Please set it in settings.")
    }
    val url = "$endpoint/v1/models"
    val response = client.get(url) {
        timeout { requestTimeoutMillis = 10000 }
    }
    if (!response.status.isSuccess()) {
        throw Exception("Server returned ${response.status}: ${response.status.description}")
    }
    val json = response.body<kotlinx.serialization.json.JsonObject>()
    val dataArray = json["data"] ?: return emptyList()
    return dataArray.jsonArray.mapNotNull { element ->
        try {
            val obj = element.jsonObject
            val modelId = obj["id"]?.jsonPrimitive?.content ?: return@mapNotNull null
            // The status is read from the nested status.value field, and a missing step anywhere
            // in that chain gives "".
            val status = obj["status"]?.jsonObject
                ?.get("value")?.jsonPrimitive?.content ?: ""
            // The "unloaded" and "not" checks are needed because "unloaded" and "not-loaded"
            // contain "loaded": "Loaded" and "loaded on gpu" give true, "unloaded" and
            // "not loaded" give false, and a missing status ("") gives false.
            val isLoaded = status.equals("loaded", ignoreCase = true) ||
                    (status.contains("loaded", ignoreCase = true) &&
                            !status.contains("unloaded", ignoreCase = true) &&
                            !status.contains("not", ignoreCase = true))
            // A model "m1" with status "loaded" shows as "m1 - loaded"; with no status it shows
            // just "m1".
            val displayName = if (status.isNotEmpty()) "$modelId - $status" else modelId
            // isLoaded goes into isDefaultModel, which the sort below uses to put loaded models
            // first, with ties ordered by id.
            ModelInfo(
                displayName = displayName,
                modelId = modelId,
                isVisionCapable = false,
                isToolsCapable = false,
                isReasoningCapable = false,
                lastUpdated = System.currentTimeMillis() / 1000,
                isSupported = true,
                isLocal = true,
                isDefaultModel = isLoaded
            )
        } catch (e: Exception) {
            null
        }
    }.sortedWith(
        compareByDescending<ModelInfo> { it.isDefaultModel }
            .thenBy { it.modelId }
    )
}

/**
 * Uses the same request as the status variant, with no header, but keeps only the id, leaves every
 * capability flag false and sorts by id alone.
 */
suspend fun ChatRepository.fetchLanModelsPlain(): List<ModelInfo> {
    val endpoint = lanSettings.endpoint
    if (endpoint.isNullOrBlank()) {
        throw IllegalStateException("LAN endpoint not configured. Please set it in settings.")
    }
    val url = "$endpoint/v1/models"
    val response = client.get(url) {
        timeout { requestTimeoutMillis = 10000 }
    }
    if (!response.status.isSuccess()) {
        throw Exception("Server returned ${response.status}: ${response.status.description}")
    }
    val json = response.body<kotlinx.serialization.json.JsonObject>()
    val dataArray = json["data"] ?: return emptyList()
    return dataArray.jsonArray.mapNotNull { element ->
        try {
            val obj = element.jsonObject
            val modelId = obj["id"]?.jsonPrimitive?.content ?: return@mapNotNull null
            ModelInfo(
                displayName = modelId,
                modelId = modelId,
                isVisionCapable = false,
                isToolsCapable = false,
                isReasoningCapable = false,
                lastUpdated = System.currentTimeMillis() / 1000,
                isSupported = true,
                isLocal = true
            )
        } catch (e: Exception) {
            null
        }
    }.sortedBy { it.modelId }
}

// The bearer header is always sent here
suspend fun ChatRepository.fetchLanModelsAuthPlain(): List<ModelInfo> {
    val endpoint = lanSettings.endpoint
    if (endpoint.isNullOrBlank()) {
        throw IllegalStateException("LAN endpoint not configured. Please set it in settings.")
    }
    // The key is interpolated as it stands, so a null apiKey makes the header read "Bearer null"
    // and a blank one sends "Bearer " with nothing after it.
    val apiKey = lanSettings.apiKey
    val url = "$endpoint/v1/models"
    val response = authorizedClient.get(url) {
        timeout { requestTimeoutMillis = 10000 }
        header("Authorization", "Bearer $apiKey")
    }
    if (!response.status.isSuccess()) {
        throw Exception("Server returned ${response.status}: ${response.status.description}")
    }
    val json = response.body<kotlinx.serialization.json.JsonObject>()
    val dataArray = json["data"] ?: return emptyList()
    return dataArray.jsonArray.mapNotNull { element ->
        try {
            val obj = element.jsonObject
            val modelId = obj["id"]?.jsonPrimitive?.content ?: return@mapNotNull null
            ModelInfo(
                displayName = modelId,
                modelId = modelId,
                isVisionCapable = false,
                isToolsCapable = false,
                isReasoningCapable = false,
                lastUpdated = System.currentTimeMillis() / 1000,
                isSupported = true,
                isLocal = true
            )
        } catch (e: Exception) {
            null
        }
    }.sortedBy { it.modelId }
}

// Requests GET /api/tags on the server
// Throws if no endpoint is configured
suspend fun ChatRepository.fetchLanTags(): List<ModelInfo> {
    // Only a null endpoint throws here; a blank one is not rejected and produces the bare path
    // "/api/tags".
    val endpoint = lanSettings.endpoint ?: run {
        throw IllegalStateException("LAN endpoint not configured")
    }
    val url = "$endpoint/api/tags"
    val response = client.get(url) {
        timeout { requestTimeoutMillis = 10000 }
    }
    if (!response.status.isSuccess()) {
        throw Exception("Failed to fetch LAN models: ${response.status}")
    }

    // Response format: { "models": [ { "name": "...", "modified_at": "...", "size": ..., "details": {...} } ] }
    val json = response.body<kotlinx.serialization.json.JsonObject>()
    // A body without "models" gives an empty list, the same way a missing "data" does in the
    // /v1/models variants.
    val modelsArray = json["models"] ?: return emptyList()
    return modelsArray.jsonArray.mapNotNull { element ->
        try {
            val obj = element.jsonObject
            // Entries here are keyed by "name", which becomes both displayName and modelId.
            val name = obj["name"]?.jsonPrimitive?.content ?: return@mapNotNull null
            val modifiedAt = obj["modified_at"]?.jsonPrimitive?.content
            // longOrNull gives null for a size that is not a number instead of throwing, so an odd
            // size never drops the entry.
            val size = obj["size"]?.jsonPrimitive?.longOrNull
            val details = obj["details"]?.jsonObject

            // Every capability flag is false here, so the three-key sort below orders purely by
            // name.
            ModelInfo(
                displayName = name,
                modelId = name,
                isVisionCapable = false,
                isToolsCapable = false,
                isReasoningCapable = false,
                lastUpdated = System.currentTimeMillis() / 1000,
                isSupported = true,
                isLocal = true
            )
        } catch (e: Exception) {
            null
        }
    }.sortedWith(
        compareByDescending<ModelInfo> { it.isReasoningCapable }
            .thenByDescending { it.isVisionCapable }
            .thenBy { it.modelId }
    )
}

// Throws if no endpoint is configured
// Returns an empty list if the data field is missing
suspend fun ChatRepository.fetchLanModelsAuth(): List<ModelInfo> {
    val endpoint = lanSettings.endpoint
    if (endpoint.isNullOrBlank()) {
        throw IllegalStateException("LAN endpoint not configured. Please set it in settings.")
    }
    val apiKey = lanSettings.apiKey
    val url = "$endpoint/v1/models"
    // Uses the same client and always-sent header as fetchLanModelsAuthPlain, so the same "Bearer"
    // rules for a null or blank key apply.
    val response = authorizedClient.get(url) {
        timeout { requestTimeoutMillis = 10000 }
        header("Authorization", "Bearer $apiKey")
    }
    if (!response.status.isSuccess()) {
        throw Exception("Server returned ${response.status}: ${response.status.description}")
    }
    val json = response.body<kotlinx.serialization.json.JsonObject>()
    val dataArray = json["data"] ?: return emptyList()
    return dataArray.jsonArray.mapNotNull { element ->
        try {
            val obj = element.jsonObject
            val modelId = obj["id"]?.jsonPrimitive?.content ?: return@mapNotNull null

            ModelInfo(
                displayName = modelId,
                modelId = modelId,
                isVisionCapable = false,
                isToolsCapable = false,
                isReasoningCapable = false,
                lastUpdated = System.currentTimeMillis() / 1000,
                isSupported = true,
                isLocal = true
            )
        } catch (e: Exception) {
            null
        }
    }.sortedBy { it.modelId }
}

suspend fun ChatFragment.loadModelName() {
    // A null model name falls back to the literal "Unknown Model", which still goes through
    // resolveModelName and describeModel.
    val rawName = viewModel.modelName.value ?: "Unknown Model"
    val name = viewModel.resolveModelName(rawName)
    // Resolve off the main thread, then show the result on the main thread
    val resolved = withContext(Dispatchers.IO) {
        describeModel(name)
    }
    // withContext suspends until the IO block returns, so showModelName only runs with the
    // finished result.
    withContext(Dispatchers.Main) {
        showModelName(resolved)
    }
}
