package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

// The LAN-models part of ChatActionCoroutine.kt: the model list's fetch of the LAN server's models.

suspend fun fetchLanModels(t_activeEndpoint: String, client: ChatRepository) {
    // Access ViewModel's internal state holders
    val statusReporter = client.statusMessage
    val modelsState = client.lanModels

    try {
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
            modelsState.value = emptyList() // Clear models on timeout
            statusReporter.value = StatusMessage("LAN models timeout (10s, $t_activeEndpoint). Check server/endpoint.")
        }
    } catch (_e: Exception) {
        modelsState.value = emptyList() // Clear models on error
        statusReporter.value = StatusMessage("LAN fetch failed ($t_activeEndpoint): ${_e.message}")
    }
}

/** The LAN server's models as the model list keeps them (value sets its LAN part). */
class LanModelsState(private val catalog: ModelCatalog) {
    var value: List<ListedModel>
        get() = catalog.lan
        set(models) {
            catalog.lan = models
        }
}

val ChatRepository.lanModels: LanModelsState get() = LanModelsState(modelList)

/**
 * The LAN server's models with what they can do: LM Studio's list tells which are loaded; the other
 * server kinds' lists give ids (ProviderModelsFetch).
 */
suspend fun fetchLanEndpointCapabilities(endpoint: String, client: ChatRepository): List<ListedModel> {
    val type = client.settings.getLocalServerType()
    val models = if (type == null || type == "lm_studio") client.fetchLanModelsWithStatus()
        else ProviderModelsFetch(type, client).invoke().map { ModelInfo(displayName = it, modelId = it, isLocal = true) }
    return models.map { ListedModel(it, if (it.isVisionCapable) setOf(Capability.VISION) else emptySet(), true, false) }
}
