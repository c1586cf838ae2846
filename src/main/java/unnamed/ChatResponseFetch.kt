/*
 * Sends one non-streaming chat completion request and returns the parsed reply. The settings store
 * and the repository's reasoning, tools and local-backend state decide which optional fields of
 * the ChatRequest are filled in. The request is posted with the repository's client, URL and key.
 * A non-success status becomes a thrown Exception carrying the formatted error text. When the
 * foreground service is running and debug is on, that error is also shown as a notification first.
 */
package unnamed

import io.github.tellerix.oxproxion.ForegroundService
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonPrimitive
import java.util.ArrayList

/**
 * Holds the model and message list for one call, so a fresh instance is built per request.
 */
class ChatResponseFetch(
    val chatViewModel: ChatRepository,
    val model: String,
    val messages: ArrayList<Any>
) {

    suspend operator fun invoke(scope: CoroutineScope): ChatResponse {
        val preferences = LanSettings(chatViewModel.application.applicationContext)

        // The number comes from the getMaxTokens text. Unparseable text or any exception falls
        // back to 12000, so "abc" yields 12000.
        val timeoutMillis = try {
            SharedPreferencesHelper(chatViewModel.application).getMaxTokens().toIntOrNull() ?: 12000
        } catch (e: Exception) {
            12000
        }

        val useLocalModel = chatViewModel.isLocalMode()
        val localProvider = preferences.getBackend()
        // Only the llama_cpp, omlx and mlx_lm local backends get an enable_thinking template
        // argument. Its value is true only when the reasoning LiveData holds exactly true, so null
        // sends false.
        val enableThinking = if (useLocalModel && (localProvider == "llama_cpp" || localProvider == "omlx" || localProvider == "mlx_lm")) {
            java.util.Collections.singletonMap("enable_thinking", JsonPrimitive(chatViewModel.isReasoningEnabled.value == true))
        } else {
            null
        }

        // For local ollama, reasoning on sends the custom effort when custom reasoning is enabled
        // and "medium" otherwise. Reasoning off sends "none", and every other backend leaves it
        // null.
        val ollamaThink: String? = if (useLocalModel && localProvider == "ollama") {
            if (chatViewModel.isReasoningEnabled.value == true) {
                if (SharedPreferencesHelper(chatViewModel.application).isCustomReasoningEnabled()) SharedPreferencesHelper(chatViewModel.application).getReasoningEffort() else "medium"
            } else "none"
        } else null

        // The nativ backend gets the raw reasoning flag, which may itself be null.
        val nativThinking = if (useLocalModel && localProvider == "nativ") {
            chatViewModel.isReasoningEnabled.value
        } else null

        // Both values hang on the same flag, so "auto" is only ever paired with a tool list.
        val tools = if (chatViewModel.toolsEnabled.value == true) chatViewModel.buildTools() else null
        val toolChoice = if (chatViewModel.toolsEnabled.value == true) "auto" else null

        // Sampling parameters, each sent only when enabled in the settings
        val temperature = if (preferences.sharedPreferences.getBoolean("inference_temp_enabled", false)) SharedPreferencesHelper(chatViewModel.application).temperature().toDoubleOrNull() else null
        // Each sampling value is null when its switch is off or its stored text doesn't parse as a
        // number. Top-k reads an int that defaults to 40 when unset.
        val topP = if (preferences.sharedPreferences.getBoolean("inference_top_p_enabled", false)) SharedPreferencesHelper(chatViewModel.application).topP().toDoubleOrNull() else null
        val topK = if (preferences.sharedPreferences.getBoolean("inference_top_k_enabled", false)) preferences.sharedPreferences.getInt("inference_top_k_value", 40) else null
        val minP = if (preferences.sharedPreferences.getBoolean("inference_min_p_enabled", false)) SharedPreferencesHelper(chatViewModel.application).minP().toDoubleOrNull() else null
        val repetitionPenalty = if (preferences.sharedPreferences.getBoolean("inference_repetition_penalty_enabled", false)) SharedPreferencesHelper(chatViewModel.application).repetitionPenalty().toDoubleOrNull() else null
        val presencePenalty = if (preferences.sharedPreferences.getBoolean("inference_presence_penalty_enabled", false)) SharedPreferencesHelper(chatViewModel.application).presencePenalty().toDoubleOrNull() else null

        val request = ChatRequest(
            model = model,
            messages = messages,
            temperature = temperature,
            stream = false,
            timeoutMs = timeoutMillis,
            tools = tools,
            toolChoice = toolChoice,
            topP = topP,
            topK = topK,
            minP = minP,
            repetitionPenalty = repetitionPenalty,
            presencePenalty = presencePenalty,
            chatTemplateKwargs = enableThinking,
            reasoningEffort = ollamaThink,
            chatModel = nativThinking
        )

        val httpRequest = chatViewModel.httpClient.post(chatViewModel.chatUrl) {
            header("Authorization", "Bearer ${chatViewModel.apiKey}")
            contentType(ContentType.Application.Json)
            setBody(request)
        }

        // Only a 2xx-class status is deserialized as ChatResponse.
        if (httpRequest.status.isSuccess()) {
            return httpRequest.body<ChatResponse>()
        } else {
            // A failure while reading the error body still leads to the throw below, with "No
            // details" as the text.
            val errorBody = try {
                httpRequest.bodyAsText()
            } catch (e: Exception) {
                "No details"
            }
            val errorMsg = chatViewModel.formatErrorMessage(errorBody)

            // The label falls back to "Unknown Model" when no active model is set.
            if (ForegroundService.isRunning && preferences.isDebugEnabled()) {
                val selectedModel = chatViewModel.activeChatModel.value ?: "Unknown Model"
                val modelLabel = chatViewModel.formatModelName(selectedModel)
                preferences.setStatus(errorMsg)
                ServiceNotifier.showMessage(modelLabel, "Error!")
            }
            // Thrown whether or not the notification was shown.
            throw Exception(errorMsg)
        }
    }

}
