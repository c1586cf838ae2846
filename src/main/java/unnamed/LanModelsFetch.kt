/*
 * fetchLanModels runs the capability fetch on the IO dispatcher under a ten-second limit and
 * publishes the outcome to LiveData: the list on success, or an empty list and a status message on
 * timeout or error. fetchLanEndpointCapabilities chooses the listing by the configured server
 * type, and merges the status list with the classified one when the type is "lm_studio" or unset.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

// The model list's fetch of the LAN server's models.

suspend fun fetchLanModels(t_activeEndpoint: String, client: ChatRepository) {
    // Access ViewModel's internal state holders
    val statusReporter = client.statusMessage
    val modelsState = client.lanModels

    try {
        // The assignments below run after withContext returns, back in the caller's context;
        // MutableLiveData.value may be set only from the main thread.
        val lanModels = withContext(Dispatchers.IO) {
            // TimeoutCancellationException is a CancellationException, so it lands in the first
            // catch, which must stay ahead of the Exception catch.
            withTimeout(10_000L) { // 10 seconds
                fetchLanEndpointCapabilities(t_activeEndpoint, client)
            }
        }
        modelsState.value = lanModels
    } catch (_e: CancellationException) {
        // Other cancellations are swallowed without touching the state
        if (_e is TimeoutCancellationException) {
            // On timeout the list is cleared as well as reported, so it no longer shows models
            // from an earlier fetch.
            modelsState.value = emptyList() // Clear models on timeout
            statusReporter.value = StatusMessage("LAN models timeout (10s, $t_activeEndpoint). Check server/endpoint.")
        }
    } catch (_e: Exception) {
        modelsState.value = emptyList() // Clear models on error
        // The message embeds the endpoint and the exception's message; a null message prints as
        // "null".
        statusReporter.value = StatusMessage("LAN fetch failed ($t_activeEndpoint): ${_e.message}")
    }
}

/** The LAN server's models as the last fetch left them; the model list shows them (ChatTask kind 6). */
val ChatRepository.lanModels: MutableLiveData<List<ModelInfo>> get() = modelList.lanModels

/**
 * The LAN server's models with what they can do: LM Studio's list tells which are loaded, and the
 * OpenAI-compatible lists (LM Studio, MLX LM) what the ids say of vision and reasoning; the other
 * server kinds' lists give ids (ProviderModelsFetch).
 */
suspend fun fetchLanEndpointCapabilities(endpoint: String, client: ChatRepository): List<ModelInfo> {
    // A null type is treated like "lm_studio" and takes the merged path below.
    val type = client.settings.getLocalServerType()
    if (type != null && type != "lm_studio") {
        // For "mlx_lm" the classified list is returned as it is. Any other type lists ids through
        // ProviderModelsFetch, and each id becomes both the display name and the model id, marked
        // local.
        return if (type == "mlx_lm") client.fetchLanModelsClassified()
            else ProviderModelsFetch(type, client).invoke().map { ModelInfo(displayName = it, modelId = it, isLocal = true) }
    }
    // Indexing by modelId lets each status entry find its classification in one lookup; when ids
    // repeat, the last entry wins.
    val classified = client.fetchLanModelsClassified().associateBy { it.modelId }
    return client.fetchLanModelsWithStatus().map {
        // A model missing from the classified list gets false for both flags. For example, a
        // status entry "x" with no match keeps its other fields but has isVisionCapable and
        // isReasoningCapable set to false.
        it.copy(isVisionCapable = classified[it.modelId]?.isVisionCapable == true, isReasoningCapable = classified[it.modelId]?.isReasoningCapable == true)
    }
}
