/*
 * Builds a streaming chat-completion request from saved preferences and sends it as a JSON POST.
 * The streamed response goes to ChatStreamCollector. A requestType of 0 takes the remote path: it
 * uses httpClient and adds web search, transforms, provider config, modalities, image config and a
 * typed ReasoningConfig. Any other value takes the local-server path: it uses localHttpClient and
 * expresses reasoning through fields picked by getLocalServerType. Each sampling parameter is read
 * only when its enable flag is set, otherwise it stays null. A Throwable from sending or
 * collecting is passed to showError on the main dispatcher.
 */
package unnamed

import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive

/**
 * Returns nothing; the outcome reaches the caller only through ChatStreamCollector or showError,
 * both given modelChatMessage and requestType.
 */
suspend fun AppContext.chatCompletionRequest(modelId:String,body:ArrayList<Any>,modelChatMessage: ChatMessage2, requestType: Byte) {      
    if (requestType.toInt() == 0) {
        val context = application.applicationContext
val helper = SharedPreferencesHelper(context)
val handler = helper
val prefs = handler.sharedPreferences
// Case-insensitive prefix match; such models ask for text and audio modalities below.
val isLyria = modelId.startsWith("google/lyria", ignoreCase = true)
// Web search needs both the preference and a non-local mode, and the result also gates plugins and
// withWebFetch.
val webSearchEnabled = prefs.getBoolean("web_search_enabled", false) && !isLocalMode()
val webSearch = if (webSearchEnabled) {
    val contextSize = prefs.getString("KEY_WEB_SEARCH_CONTEXT_SIZE", "medium") ?: "medium"
    WebSearch(contextSize = contextSize)
} else null
// A non-numeric value such as "abc" becomes null and falls back to 12000, as does any exception
// from the getter.
val currentMaxTokens = try { handler.getMaxTokens().toIntOrNull() ?: 12000 } catch (e: Exception) { 12000 }
// A saved budget of 0 or less counts as unset, so the effort level is read instead; the two are
// never both taken from preferences.
val savedThinkingLevel = handler.getReasoningMaxTokens()?.takeIf { it > 0 }
val effort = if (savedThinkingLevel == null) handler.getReasoningEffort() else null
val useMiddleOut = prefs.getBoolean("openrouter_transforms_enabled", false) && !isLocalMode()
val transformsList = if (useMiddleOut) listOf("middle-out") else null
// Only set when toolsEnabled is true; it feeds max_price after withWebFetch merges it with the
// web-search flag.
val managedMaxUsd = if (toolsEnabled.value == true) buildTools() else null
val managedProviderConfig = buildProviderConfig()
val effectiveWeb = if (toolsEnabled.value == true) "auto" else null
val temp = if (prefs.getBoolean("inference_temp_enabled", false)) handler.getTemperature().toDoubleOrNull() else null
val topP = if (prefs.getBoolean("inference_top_p_enabled", false)) handler.getTopP().toDoubleOrNull() else null
// An enabled top-k with no stored value sends 40.
val topK = if (prefs.getBoolean("inference_top_k_enabled", false)) prefs.getInt("inference_top_k_value", 40) else null
val minP = if (prefs.getBoolean("inference_min_p_enabled", false)) handler.getMinP().toDoubleOrNull() else null
val repPen = if (prefs.getBoolean("inference_repetition_penalty_enabled", false)) handler.getRepetitionPenalty().toDoubleOrNull() else null
val presPen = if (prefs.getBoolean("inference_presence_penalty_enabled", false)) handler.getPresencePenalty().toDoubleOrNull() else null
    // The prefix check wins over isImageModel; other models send no modalities.
    val modalities = if (isLyria) listOf("text", "audio") else if (isImageModel(modelId)) listOf("image", "text") else null

    // Typed ReasoningConfig
    val credential = activeChatModel.value      
// A true toggle on a reasoning model yields an enabled config, carrying the saved budget or effort
// only when custom reasoning is on. A false toggle yields a disabled config with exclude set. A
// null toggle or a non-reasoning model sends no reasoning.
val reasoningConfig = if (isReasoningEnabled.value == true && isReasoningModel(credential as String)) {
    if (handler.isCustomReasoningEnabled()) {
        val exclude = prefs.getBoolean("reasoning_exclude", false)
        ReasoningConfig(
            effort = if (savedThinkingLevel == null) effort else null,
            maxTokens = savedThinkingLevel,
            exclude = exclude,
            enabled = true
        )
    } else {
        ReasoningConfig(
            effort = null,
            maxTokens = null,
            exclude = false,
            enabled = true
        )
    }
} else if (isReasoningEnabled.value == false && isReasoningModel(credential as String)) {
    ReasoningConfig(
        effort = null,
        maxTokens = null,
        exclude = true,
        enabled = false
    )
} else null

    // On this path tools, llama_cpp and nativ are always null.
    val s = ChatRequest(
        model = modelId,
        messages = body,
        reasoning = reasoningConfig,
        stream = true,
        max_tokens = currentMaxTokens,
        transforms = transformsList,
        max_price = withWebFetch(managedMaxUsd, webSearchEnabled),
        web_search_options =effectiveWeb,  // gated: only set if confirmed on
        temperature = temp,
        top_p = topP,
        top_k = topK,
        min_p = minP,
        repetition_penalty = repPen,
        presence_penalty = presPen,
        modalities = modalities,
        tools = null,
        provider = managedProviderConfig,
        web_search_tool = webSearch,
        image_config = if (isImageModel(modelId)) imageConfigFor(modelId) else null,
        plugins = if (webSearchEnabled) webSearchPlugins() else null,
        llama_cpp=null,
        nativ = null,
    )
    try {
        val service = httpClient
        val fullUrl=chatUrl
        // The body of execute receives the response while it is still open.
        service.preparePost(fullUrl) {
              header(HttpHeaders.Authorization, "Bearer ${apiKey}")
              header("HTTP-Referer", "https://chat-client.example/")
              header("X-Title", "oxproxion")
            contentType(ContentType.Application.Json)
        setBody(s)
        
    }.execute { response ->
               val job=ChatStreamCollector(this@chatCompletionRequest,handler,modelChatMessage,null,requestType)
               // Streaming runs inside execute because Ktor releases the response once this block
               // returns.
               job.collectStream(response)
            }
    } catch (e: Throwable) {
            // The error report is switched to the main dispatcher before showError runs.
            withContext(Dispatchers.Main) {
                showError(
                    this@chatCompletionRequest,
                     e,
                     modelChatMessage,
                    handler,
                    requestType)
            }
        }
    } else {
        // A null toggle counts as off.
        val thinkingActive = isReasoningEnabled.value==true
        val context = application.applicationContext
val helper = SharedPreferencesHelper(context)
val handler = helper
val prefs = handler.sharedPreferences
val currentMaxTokens = try { handler.getMaxTokens().toIntOrNull() ?: 12000 } catch (e: Exception) { 12000 }
val reasoningModel = isReasoningModel(activeChatModel.value as String)
val serverType = handler.getLocalServerType()
// For llama_cpp, omlx and mlx_lm with a reasoning model, this sends enable_thinking matching the
// toggle; for example, toggle off on llama_cpp gives {"enable_thinking": false}.
val chatTemplateKwargs: Map<String, kotlinx.serialization.json.JsonElement>? =
    if (reasoningModel && (serverType == "llama_cpp" || serverType == "omlx" || serverType == "mlx_lm")) {
        mapOf("enable_thinking" to JsonPrimitive(thinkingActive == true))
    } else null
// Passes the raw toggle, so a null toggle stays null.
val nativ : Boolean? =
    if (reasoningModel && serverType == "nativ") {
        isReasoningEnabled.value
    } else null
// Only ollama gets an effort string. Off gives "none", on without custom reasoning gives "medium",
// and on with it gives the saved effort.
val reasoningEffort = if (serverType == "ollama") {
        if (thinkingActive == true) {
            if (handler.isCustomReasoningEnabled()) {
                handler.getReasoningEffort()  // e.g., "low", "medium", "high" from slider
            } else {
                "medium"  // Default when toggle on
            }
        } else {
            "none"  // Explicit disable when toggle off
        }
    } else null
// Unlike the remote path, this is sent as max_price without withWebFetch.
val managedMaxUsd = if (toolsEnabled.value == true) buildTools() else null

val effectiveWeb = if (toolsEnabled.value == true) "auto" else null
val temp = if (prefs.getBoolean("inference_temp_enabled", false)) handler.getTemperature().toDoubleOrNull() else null
val topP = if (prefs.getBoolean("inference_top_p_enabled", false)) handler.getTopP().toDoubleOrNull() else null
val topK = if (prefs.getBoolean("inference_top_k_enabled", false)) prefs.getInt("inference_top_k_value", 40) else null
val minP = if (prefs.getBoolean("inference_min_p_enabled", false)) handler.getMinP().toDoubleOrNull() else null
val repPen = if (prefs.getBoolean("inference_repetition_penalty_enabled", false)) handler.getRepetitionPenalty().toDoubleOrNull() else null
val presPen = if (prefs.getBoolean("inference_presence_penalty_enabled", false)) handler.getPresencePenalty().toDoubleOrNull() else null
    // Fields not named here take ChatRequest's own defaults.
    val s = ChatRequest(
        model = modelId,
        messages = body,
        stream = true,
        max_tokens = currentMaxTokens,
        max_price = managedMaxUsd,
        web_search_options =effectiveWeb,  // gated: only set if confirmed on
        temperature = temp,
        top_p = topP,
        top_k = topK,
        min_p = minP,
        repetition_penalty = repPen,
        presence_penalty = presPen,
        reasoning_effort = reasoningEffort,
        nativ = nativ,

        llama_cpp= chatTemplateKwargs
    )
    try {
        // Only the Authorization header is added here; the remote path's referer and title headers
        // are not sent.
        val service = localHttpClient
        val fullUrl=chatUrl
        service.preparePost(fullUrl) {
              header(HttpHeaders.Authorization, "Bearer ${apiKey}")
            contentType(ContentType.Application.Json)
        setBody(s)
        
    }.execute { response ->
               val job=ChatStreamCollector(this@chatCompletionRequest,handler,modelChatMessage,null,requestType)
               job.collectStream(response)
            }
    } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                showError(
                    this@chatCompletionRequest,
                     e,
                     modelChatMessage,
                    handler,
                    requestType)
            }
        }
    }
}
