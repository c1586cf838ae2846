/*
 * Builds a non-streaming chat request from stored preferences and current state, posts it as JSON
 * with bearer authorization, and returns the decoded response. Each sampling parameter is sent
 * only when its toggle is on, and stored text that does not parse as a number becomes null.
 * Reasoning settings depend on the reasoning toggle and on whether the active model is a reasoning
 * model. A non-success status becomes a thrown exception with a formatted message, after an
 * optional status update and notification.
 */
package unnamed

import io.github.tellerix.oxproxion.ForegroundService
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.http.isSuccess

suspend fun AppContext.sendMessageCoroutine(
    modelId: String,
    currentMessages: List<ChatMessage2>
): ChatResponse {
    val settings = SharedPreferencesHelper(application.applicationContext)

    // Get web search options
    val webSearchOptions = if (settings.prefs.getBoolean("web_search_enabled", false) && !isLocalMode()) {
        val contextSize = settings.prefs.getString("KEY_WEB_SEARCH_CONTEXT_SIZE", "medium") ?: "medium"
        WebSearch(contextSize = contextSize)
    } else {
        null
    }

    // A non-integer stored value or a throwing read gives 12,000, so a stored "abc" yields 12000.
    val maxTokens = try {
        settings.getMaxTokens().toIntOrNull() ?: 12_000
    } catch (e: Exception) {
        12_000
    }
    // A zero or negative budget counts as unset.
    val tokens = settings.getReasoningMaxTokens()?.takeIf { it > 0 }
    // Effort is read only when there is no positive token budget, so the two are never both set.
    val effort = if (tokens != null) null else settings.getReasoningEffort()

    val transforms = if (settings.prefs.getBoolean("openrouter_transforms_enabled", false) && !isLocalMode()) {
        listOf("middle-out")
    } else null

    // Handle reasoning config per model/mode
    val reasoningConfig = when {
        // Custom reasoning forwards the effort or budget and the exclude flag; otherwise reasoning
        // is enabled with no limits.
        isReasoningEnabled.value == true && isReasoningModel(activeChatModel.value) -> {
            if (settings.isCustomReasoningEnabled()) {
                val exclude = settings.prefs.getBoolean("reasoning_exclude", false)
                ReasoningConfig(effort = effort, maxTokens = tokens, exclude = exclude, enabled = true)
            } else {
                ReasoningConfig(effort = null, maxTokens = null, exclude = false, enabled = true)
            }
        }
        // A reasoning model with reasoning switched off is told explicitly to exclude it; a null
        // toggle or a non-reasoning model sends no reasoning config.
        isReasoningEnabled.value == false && isReasoningModel(activeChatModel.value) -> {
            ReasoningConfig(effort = null, maxTokens = null, exclude = true, enabled = false)
        }
        else -> null
    }

    // Get tools and tool choice
    val tools = if (toolsEnabled.value == true) buildTools() else null
    val toolChoice = if (toolsEnabled.value == true) "auto" else null

    val preferences = buildProviderConfig()

    // Sampling parameters based on toggles
    val temperature = if (settings.prefs.getBoolean("inference_temp_enabled", false)) {
        // An unparsable value gives null even with the toggle on, e.g. a stored "0.x" sends a null
        // temperature.
        settings.getTemperature().toDoubleOrNull()
    } else null
    val topP = if (settings.prefs.getBoolean("inference_top_p_enabled", false)) {
        settings.getTopP().toDoubleOrNull()
    } else null
    val topK = if (settings.prefs.getBoolean("inference_top_k_enabled", false)) {
        // Top-k is stored as an int, so no parsing is needed; 40 is the default.
        settings.prefs.getInt("inference_top_k_value", 40)
    } else null
    val minP = if (settings.prefs.getBoolean("inference_min_p_enabled", false)) {
        settings.getMinP().toDoubleOrNull()
    } else null
    val repetitionPenalty = if (settings.prefs.getBoolean("inference_repetition_penalty_enabled", false)) {
        settings.getRepetitionPenalty().toDoubleOrNull()
    } else null
    val presencePenalty = if (settings.prefs.getBoolean("inference_presence_penalty_enabled", false)) {
        settings.getPresencePenalty().toDoubleOrNull()
    } else null

    // Web search adds plugins and is passed to withWebFetch along with the tools; image models
    // also request image output and an image config.
    val requestBodyObj = ChatRequest(
        model = modelId,
        messages = currentMessages,
        reasoning = reasoningConfig,
        stream = false,
        max_tokens = maxTokens,
        transforms = transforms,
        tools = withWebFetch(tools, webSearchOptions != null),
        tool_choice = toolChoice,
        temperature = temperature,
        top_p = topP,
        top_k = topK,
        min_p = minP,
        repetition_penalty = repetitionPenalty,
        presence_penalty = presencePenalty,
        provider = null,
        plugins = if (webSearchOptions != null) webSearchPlugins() else null,
        models = preferences,
        web_search_options = webSearchOptions,
        modalities = if (isImageModel(modelId)) listOf("image", "text") else null,
        image_config = if (isImageModel(modelId)) imageConfigFor(modelId) else null
    )
    val resp = httpClient.post(chatUrl) {
        header(HttpHeaders.Authorization, "Bearer ${apiKey}")
        header("HTTP-Referer", "https://oxproxion.example/")
        header("X-Title", "oxproxion")
        contentType(ContentType.Application.Json)
        setBody(requestBodyObj)
    }
    return if (resp.status.isSuccess()) {
        resp.body<ChatResponse>()
    } else {
        // A failure while reading the error body is replaced by placeholder text.
        val errorBodyString = try {
            resp.bodyAsText()
        } catch (e: Exception) {
            "No details"
        }
        val errorInfo = formatErrorMessage(errorBodyString)

        // The status and notification update only while the foreground service runs and debug mode
        // is on.
        if (ForegroundService.isRunning) {
            val shouldNotifyError = LanSettings(application).isDebugEnabled()
            if (shouldNotifyError) {
                val currentModel = modelName.value ?: "Unknown Model"
                val currentModelWithProvider = formatModelName(currentModel)
                LanSettings(application).setStatus(errorInfo)
                ServiceNotifier.showMessage(currentModelWithProvider, "Error!")
            }
        }

        throw Exception(errorInfo)
    }
}
