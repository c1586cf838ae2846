/*
 * Extension properties and functions on AppContext that let the model call tools during a chat.
 * toolDefinitions turns MODEL_TOOLS into the request's tool list. When a reply asks for tools,
 * executeToolCalls waits for the running request, runs each call through runTool, appends the
 * results and starts a follow-up request. The location tool's listener and timeout both finish one
 * shared continuation, and the isActive checks let only the first of them answer. The remaining
 * functions wire the tools button and add the hosted web search and fetch entries to a request.
 */
package unnamed

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.http.isSuccess
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.resume

import androidx.lifecycle.MutableLiveData

/** The model tools' view of the chat view model: its context, its notices and its account calls. */
val AppContext.context: android.content.Context get() = application
/**
 * This is the same statusMessage object, so values posted through it reach statusMessage's
 * observers.
 */
val AppContext.liveData: MutableLiveData<StatusMessage> get() = statusMessage
val AppContext.delegate: AppContext get() = this

/**
 * postValue works from any thread; LiveData delivers on the main thread, and if several values are
 * posted before one is delivered, only the last is kept.
 */
fun <T> MutableLiveData<T>.post(value: T) = postValue(value)

/** The account's remaining credits (total less usage), or null when they cannot be had. */
suspend fun AppContext.fetchCredits(apiKey: String): Double? = try {
    // The key is sent as a bearer token; any exception on the way, from the network or from
    // parsing, is caught below and becomes null.
    val response = httpClient.get("https://openrouter.ai/api/v1/credits") { header("Authorization", "Bearer $apiKey") }
    if (!response.status.isSuccess()) null else {
        // The body must have a data object with numeric total_credits and total_usage; a missing
        // or non-numeric field gives null, and a total of 10.0 with usage 2.5 gives 7.5.
        val data = response.body<JsonObject>()["data"]?.jsonObject
        val total = data?.get("total_credits")?.jsonPrimitive?.doubleOrNull
        val usage = data?.get("total_usage")?.jsonPrimitive?.doubleOrNull
        if (total == null || usage == null) null else total - usage
    }
} catch (e: Exception) {
    null
}

/** Hands the first location fix to the waiting tool call and stops the updates. */
class LocationRequestListener(
    private val cont: CancellableContinuation<Any?>,
    private val appState: AppContext,
    private val lm: LocationManager,
    private val handler: Handler
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        // Cleanup runs before the isActive check, so it also happens when the timeout has already
        // answered or the call was cancelled.
        CleanupAction(handler, lm, this, 0).accept(null)
        // Resuming an already resumed continuation throws, and the timeout may have resumed it
        // first; this check lets only the first of the two answer.
        if (cont.isActive) {
            cont.resume("Current location: latitude ${location.latitude}, longitude ${location.longitude} (accuracy ${location.accuracy} m)")
        }
    }
}

/** Gives up on a location fix that has not come: stops the updates and says so. */
class LocationTimeout(
    private val lm: LocationManager,
    private val listener: LocationRequestListener,
    private val cont: CancellableContinuation<Any?>,
    private val appState: AppContext
) : Runnable {
    override fun run() {
        // Updates stop before the timeout message, so no late fix can arrive after it; the
        // isActive check covers a fix that won the race.
        lm.removeUpdates(listener)
        if (cont.isActive) cont.resume("Location request timed out.")
    }
}

/** The provider tasks RequestLambda runs from variant 3 on: 0 lists the LAN server's models. */
class ProviderLambda(private val appState: AppContext, private val kind: Byte) {
    /**
     * When the local server type setting is null, lm_studio is used.
     */
    suspend fun inv(): Any? = ProviderModelsFetch(appState.settings.getLocalServerType() ?: "lm_studio", appState).invoke()
}

/** The tools offered to the model while tools are on: each one's name, what it does and its parameters. */
val MODEL_TOOLS: List<FunctionTool> = listOf(
    FunctionTool("check_credits", "Tells the remaining credits of the user's OpenRouter account.", toolParameters()),
    FunctionTool("get_location", "Reads the device's current location (latitude and longitude).", toolParameters()),
    FunctionTool("search_news", "Searches recent news articles with Brave Search.", toolParameters("query" to "What the news should be about")),
    FunctionTool("search_places", "Searches places (shops, restaurants, sights) with Brave Search.", toolParameters("query" to "What kind of place", "location" to "Where, e.g. a city; the device's location when left out"))
) + FILE_TOOLS

/** A JSON schema of string parameters, the first one required. */
private fun toolParameters(vararg parameters: Pair<String, String>): JsonObject = buildJsonObject {
    // With no pairs, the schema has an empty properties object and an empty required array, as for
    // the first two tools.
    put("type", "object")
    putJsonObject("properties") {
        parameters.forEach { (name, description) -> putJsonObject(name) { put("type", "string"); put("description", description) } }
    }
    // Only the first pair is required: for search_places, query is required and location is
    // optional.
    putJsonArray("required") { parameters.take(1).forEach { add(JsonPrimitive(it.first)) } }
}

/** The tool definitions of a request, as the API takes them ({"type": "function", "function": ...}). */
fun AppContext.toolDefinitions(): List<JsonElement> = MODEL_TOOLS.map {
    // Each tool is encoded with its own serializer and wrapped in an object whose type is
    // "function".
    JsonObject(mapOf("type" to JsonPrimitive("function"), "function" to ChatHttp.json.encodeToJsonElement(FunctionToolSerializer.INSTANCE, it)))
}

/** Runs one tool the model asked for and gives its result as text for the model. */
suspend fun AppContext.runTool(name: String, arguments: JsonObject): String {
    // Gives null when the key is missing, is not a primitive or holds JSON null; the callers below
    // then fall back to an empty query or to no location.
    fun argument(key: String) = (arguments[key] as? JsonPrimitive)?.contentOrNull
    // A name that matches none of the four tools goes to runFileTool, and only when that returns
    // null does the model get the unknown-tool text.
    return when (name) {
        "check_credits" -> {
            // Variant 1 runs first and its result is not used. A null from variant 0 gives the
            // failure text; otherwise the figure is formatted with four decimals in the default
            // locale, so 7.5 becomes "Remaining credits: 7.5000", with a comma in some locales.
            RequestLambda(this, 1).inv()
            (RequestLambda(this, 0).inv() as Double?)?.let { "Remaining credits: %.4f".format(it) } ?: "Failed to retrieve credits."
        }
        "get_location" -> RequestLambda(this, 2).inv().toString()
        "search_news" -> NewsSearchTask(5).search(this, argument("query") ?: "", null, "moderate")
        "search_places" -> bravePlaceSearch(argument("query") ?: "", argument("location"), null, null, 5000)
        else -> runFileTool(name, arguments) ?: "Unknown tool: $name"
    }
}

/**
 * Runs the tools the model asked for once the reply asking for them is in, adds their results to
 * the chat and asks the model again with them.
 */
fun AppContext.executeToolCalls(toolCalls: JsonArray) {
    // The current job is captured before requestJob is replaced, so the new job can wait for the
    // request that asked for the tools.
    val asking = requestJob
    requestJob = chatScope.launch {
        // Joining first means the reply that asked for the tools is in place before the results
        // are added; a null job skips the wait.
        asking?.join()
        // Calls run one after another in the order given, not in parallel.
        val results = toolCalls.map { element ->
            val call = element.jsonObject
            val function = call["function"]?.jsonObject
            // The arguments arrive as a JSON string: a missing string is read as {}, and
            // unparsable text or a non-object becomes an empty object, so the tool still runs with
            // its defaults.
            val arguments = try {
                ChatHttp.json.parseToJsonElement(function?.get("arguments")?.jsonPrimitive?.contentOrNull ?: "{}").jsonObject
            } catch (e: Exception) {
                JsonObject(emptyMap())
            }
            // A call with no name runs under an empty name, which reaches the unknown-tool branch
            // unless runFileTool handles it.
            val result = runTool(function?.get("name")?.jsonPrimitive?.contentOrNull ?: "", arguments)
            // Each result carries the id of its call, which ties it to that call in the follow-up
            // request.
            ChatMessage2("tool", JsonPrimitive(result), toolCallId = call["id"]?.jsonPrimitive?.contentOrNull)
        }
        // The tool results go after the chat as it stands once the asking request is done.
        val chat = messages.value.orEmpty() + results
        val body = ArrayList<Any>()
        // A non-empty active system message goes first in the request body but is not added to the
        // visible chat.
        activeSystemMessage.value?.takeIf { it.text.isNotEmpty() }?.let { body.add(ChatMessage2("system", JsonPrimitive(it.text))) }
        body.addAll(chat)
        val placeholder = ChatMessage2("assistant", JsonPrimitive("working..."))
        // The placeholder shows at the end of the visible chat, but the body sent with it does not
        // contain it.
        messages.value = chat + placeholder
        // Joining keeps this job, now stored as requestJob, running until the follow-up request
        // ends, so a later executeToolCalls also waits for it.
        startChatRequest(body, placeholder).join()
    }
}

/** The chat screen's Tools button: a press turns the model's tools on or off; it shows selected while they are on. */
fun ChatFragment.joinToolsButton(button: com.google.android.material.button.MaterialButton) {
    toolsButton = button
    button.setOnClickListener {
        // Anything but true counts as off, including null before the first value is set, so the
        // first press turns tools on.
        val on = viewModel().toolsEnabled.value != true
        viewModel().toolsEnabled.value = on
        ToastUtils.showToast(this, if (on) "Tools on" else "Tools off")
    }
    // Observing with viewLifecycleOwner ends the observation when the fragment's view is
    // destroyed.
    viewModel().toolsEnabled.observe(viewLifecycleOwner, ValueObserver(ChatUiCallback(this, 9), 9))
}

/** The web search plugin a hosted request carries while web search is on, with the most results chosen. */
fun AppContext.webSearchPlugins(): List<JsonElement> {
    val prefs = prefStore.prefs
    // The count is read only if one was ever stored; otherwise maxResults stays null.
    val maxResults = if (prefs.contains("KEY_WEB_SEARCH_MAX_RESULTS")) prefs.getInt("KEY_WEB_SEARCH_MAX_RESULTS", 5) else null
    // The first Plugin argument is 1 when no count was stored and 5 when one was, and the count
    // itself goes fourth: a stored 3 gives 5 and 3, nothing stored gives 1 and null.
    return listOf(ChatHttp.json.encodeToJsonElement(PluginSerializer.INSTANCE, Plugin(if (maxResults == null) 1 else 5, "web", null, maxResults)))
}

/** The tools a hosted request offers and, while web search is on, the web fetch server tool with the chosen engine and most fetches. */
fun AppContext.withWebFetch(tools: List<JsonElement>?, webSearch: Boolean): List<JsonElement>? {
    // With web search off, the tool list comes back unchanged, null included.
    if (!webSearch) return tools
    val prefs = prefStore.prefs
    // max_uses is sent only when the stored value is positive, so the default 0 sends no limit.
    val maxUses = prefs.getInt("web_fetch_max_uses", 0)
    // A null tool list counts as empty, so with web search on and no other tools the result has
    // one entry.
    return tools.orEmpty() + buildJsonObject {
        put("type", "openrouter:web_fetch")
        putJsonObject("parameters") {
            put("engine", prefs.getString("web_fetch_engine", "openrouter"))
            if (maxUses > 0) put("max_uses", maxUses)
        }
    }
}
