/*
 * Extension helpers behind the save-chat dialog's title suggestion. They reach the activity's
 * AppContext view model, read the LAN settings, and ask a chat-completions endpoint for a short
 * title. TitleService builds the JSON request, posts it through either the LAN client or the view
 * model's client, and reads choices[0].message.content from the reply. focusTitle and
 * suggestTitleInto launch their work on the dialog's lifecycle scope, so that work is cancelled
 * when the dialog's lifecycle ends.
 */
package unnamed

import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// What the save-chat dialog's title suggestion and input focus (suggestTitle, focusInput) use.

/** The save-chat dialog. */
typealias ChatDialog = SaveChatDialogFragment

/**
 * Scoped to the activity, so the dialog gets the activity's AppContext rather than one of its own.
 */
val ChatDialog.chatViewModel: AppContext get() = ViewModelProvider(requireActivity())[AppContext::class.java]

/** The LAN server's kind (the LAN backend setting). */
fun SharedPreferencesHelper.getLanProvider(): String = getLocalServerType() ?: ""

fun SharedPreferencesHelper.getLanEndpoint(): String? = lanEndpoint()

fun SharedPreferencesHelper.getLanApiKey(): String = lanApiKey()

fun AppContext.isLanModel(): Boolean = isLocalMode()

/** The selected model when the LAN server runs it. */
class LanModelChoice(val id: String)

/**
 * Null unless local mode is on and a model is active; the active model's id is then wrapped as the
 * choice.
 */
fun AppContext.getSelectedLanModel(): LanModelChoice? = activeChatModel.value?.takeIf { isLocalMode() }?.let(::LanModelChoice)

val AppContext.activeModel get() = activeChatModel

/**
 * A null id never counts as a reasoning model, so isReasoningModel is only asked about real ids.
 */
fun AppContext.supportsReasoning(modelId: String?): Boolean = modelId != null && isReasoningModel(modelId)

val AppContext.lanClient: HttpClient get() = localHttpClient

/**
 * Each read makes a new TitleService; it holds only the view model, so nothing is lost between
 * reads.
 */
val AppContext.apiService: TitleService get() = TitleService(this)

/** The title of the saved chat that is open, if one is. */
suspend fun AppContext.getSessionPrompt(): String? =
    openSessionTitle() as String?

/** Asks a model for a chat's title. */
class TitleService(private val viewModel: AppContext) {
    /**
     * A short title for the conversation from the model at the url (the hosted API's client, or
     * the LAN client given); null when the request fails. A reasoning model on the LAN is asked
     * not to think, as the provider takes it; no key falls back to the stored hosted API key.
     */
    suspend fun generateTitle(
        conversation: String,
        apiKey: String?,
        model: String,
        url: String,
        isLan: Boolean,
        provider: String,
        reasoning: Boolean,
        lanClient: HttpClient?
    ): String? {
        // Key order: the key passed in, else the stored hosted key, else empty.
        val key = apiKey ?: viewModel.settings.prefs.getString("openrouter_api_key", "") ?: ""
        // The request holds a system instruction and the whole conversation as one user message;
        // streaming is off, so the reply comes back as a single JSON body.
        val body = buildJsonObject {
            put("model", JsonPrimitive(model))
            put("messages", buildJsonArray {
                add(buildJsonObject {
                    put("role", JsonPrimitive("system"))
                    put("content", JsonPrimitive("Give a short title (at most six words) for this conversation. Output ONLY the title."))
                })
                add(buildJsonObject {
                    put("role", JsonPrimitive("user"))
                    put("content", JsonPrimitive(conversation))
                })
            })
            put("stream", JsonPrimitive(false))
            // Thinking is turned off only for reasoning models on the LAN, and each server kind
            // gets the field it reads: one kind takes reasoning_effort, and the three in the set
            // below take chat_template_kwargs.
            if (isLan && reasoning && provider == "ollama") put("reasoning_effort", JsonPrimitive("none"))
            if (isLan && reasoning && provider in setOf("llama_cpp", "omlx", "mlx_lm")) {
                put("chat_template_kwargs", buildJsonObject { put("enable_thinking", JsonPrimitive(false)) })
            }
        }
        return try {
            // When a LAN client is given, it is used instead of the view model's shared client.
            val response = (lanClient ?: viewModel.httpClient).post(url) {
                header("Authorization", "Bearer $key")
                setBody(TextContent(body.toString(), ContentType.Application.Json))
            }
            // Any status outside 2xx gives null rather than an error.
            if (!response.status.isSuccess()) return null
            // Example: content of ' "Trip plans" ' becomes Trip plans, since whitespace is trimmed
            // first and then the quotes; a missing choices array, empty choices or empty content
            // all give null.
            ChatHttp.json.parseToJsonElement(response.bodyAsText()).jsonObject["choices"]?.jsonArray?.firstOrNull()
                ?.jsonObject?.get("message")?.jsonObject?.get("content")?.jsonPrimitive?.content
                ?.trim()?.trim('"')?.takeIf { it.isNotEmpty() }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops when its scope is cancelled;
            // every other failure, such as bad JSON or a network error, becomes null.
            throw e
        } catch (e: Exception) {
            null
        }
    }
}

/** Fills and focuses the dialog's title field (focusInput) once it shows. */
fun ChatDialog.focusTitle(input: TextInputEditText, saveAsNew: CheckBox) {
    // Launched on the lifecycle scope, so onStart returns without waiting for it.
    lifecycleScope.launch { focusInput(input, saveAsNew, this@focusTitle) }
}

/** Asks the model for a title into the field (suggestTitle); the button waits until it comes. */
fun ChatDialog.suggestTitleInto(input: TextInputEditText, button: MaterialButton) {
    // The button is disabled before launching, so a second tap cannot start another request while
    // this one runs; the button is handed on to suggestTitle.
    button.isEnabled = false
    lifecycleScope.launch { suggestTitle(input, this@suggestTitleInto, button) }
}
