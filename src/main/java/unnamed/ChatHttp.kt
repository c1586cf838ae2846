/*
 * Builds the JSON HTTP clients and chat requests, reads replies both streamed and whole into the
 * chat's message list, and turns failures into error replies. startChatRequest picks the endpoint
 * and key, raises the view model's streaming flag and launches one coroutine on the view model's
 * scope. That coroutine goes through the stream collector or the whole-reply path and always
 * lowers the flag when it ends. While streaming, text and reasoning build up in shared values that
 * each update copies to the main thread. Tool call pieces are gathered by index, and on a
 * "tool_calls" finish they are rebuilt into a whole reply for the same handling a non-streamed
 * answer gets. Small preference readers and coroutine context elements for database transactions
 * complete the set.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import io.ktor.utils.io.readUTF8Line
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import okhttp3.Interceptor

/** The chat view model as the Kotlin code names it. */
typealias ChatViewModel = AppContext

/** The reasoning part of a request, as the hosted API reads it. */
typealias ReasoningConfig = ReasoningOptions

/** The HTTP clients the chat requests go through, and the JSON they speak. */
object ChatHttp {
    /**
     * Ignoring unknown keys lets servers add fields without breaking decoding. With explicitNulls
     * off, null fields are left out of requests and missing nullable fields read as null. With
     * encodeDefaults off, fields left at their defaults are not sent.
     */
    @JvmField
    val json = Json { ignoreUnknownKeys = true; explicitNulls = false; encodeDefaults = false }

    /** A client speaking JSON; the interceptors see every call it makes. */
    @JvmStatic
    fun client(vararg handlers: Interceptor): HttpClient = HttpClient(OkHttp) {
        // Interceptors are added in the order given, so the first one passed sees each call first.
        engine { handlers.forEach { addInterceptor(it) } }
        install(ContentNegotiation) { json(json) }
    }
}

/**
 * Every field defaults to null, and with the shared Json settings only the set ones are sent:
 * ReasoningOptions(effort = "high") encodes as {"effort":"high"}.
 */
@kotlinx.serialization.Serializable
data class ReasoningOptions(
    val effort: String? = null,
    @kotlinx.serialization.SerialName("max_tokens") val maxTokens: Int? = null,
    val exclude: Boolean? = null,
    val enabled: Boolean? = null
)

/** The hosted web search tool with how much found context it adds. */
fun WebSearch(contextSize: String) = WebSearchOptions(contextSize)

/**
 * A chat completion request with the fields that are set. The callers name some fields their own
 * way: tool_choice as web_search_options (when given as text; given as WebSearchOptions it is the
 * web search options), tools as max_price, the fallback models as provider, the
 * web search options as web_search_tool, the template arguments as llama_cpp, the native thinking
 * switch as nativ or chatModel.
 */
fun ChatRequest(
    model: String,
    messages: List<Any>,
    reasoning: ReasoningOptions? = null,
    stream: Boolean = false,
    max_tokens: Int? = null,
    timeoutMs: Int? = null,
    transforms: List<String>? = null,
    max_price: List<JsonElement>? = null,
    tools: List<JsonElement>? = null,
    web_search_options: Any? = null,
    tool_choice: String? = null,
    toolChoice: String? = null,
    temperature: Double? = null,
    top_p: Double? = null,
    topP: Double? = null,
    top_k: Int? = null,
    topK: Int? = null,
    min_p: Double? = null,
    minP: Double? = null,
    repetition_penalty: Double? = null,
    repetitionPenalty: Double? = null,
    presence_penalty: Double? = null,
    presencePenalty: Double? = null,
    modalities: List<String>? = null,
    provider: List<String>? = null,
    models: List<String>? = null,
    plugins: List<JsonElement>? = null,
    web_search_tool: WebSearchOptions? = null,
    llama_cpp: Map<String, JsonElement>? = null,
    chatTemplateKwargs: Map<String, JsonElement>? = null,
    reasoning_effort: String? = null,
    reasoningEffort: String? = null,
    nativ: Boolean? = null,
    chatModel: Boolean? = null,
    image_config: ImageConfig? = null
): ChatRequest {
    // Slot i holds request field i, and for each pair of aliases the first non-null one wins. A
    // web_search_options given as text becomes the tool choice when nothing else set one. Given as
    // WebSearchOptions, it fills the last slot only when web_search_tool is null. Slots 2, 8, 11,
    // 21 and 25 are always null, so those fields are never sent.
    val values = arrayOf<Any?>(
        model, messages, null, provider ?: models, reasoning, stream, max_tokens ?: timeoutMs, transforms, null,
        max_price ?: tools, web_search_options as? String ?: tool_choice ?: toolChoice, null, temperature, top_p ?: topP,
        top_k ?: topK, min_p ?: minP, repetition_penalty ?: repetitionPenalty, presence_penalty ?: presencePenalty,
        modalities, llama_cpp ?: chatTemplateKwargs, reasoning_effort ?: reasoningEffort, null, nativ ?: chatModel,
        image_config, plugins, null, web_search_tool ?: web_search_options as? WebSearchOptions
    )
    // Bit i of the mask tells the request's constructor that field i is present.
    val mask = values.indices.fold(0) { bits, i -> if (values[i] != null) bits or (1 shl i) else bits }
    // Model, messages and stream are never null, so bits 0, 1 and 5 are always set. With only a
    // temperature added, bit 12 joins them and the mask is 1+2+32+4096 = 4131. The 27 slots fit in
    // an Int.
    @Suppress("UNCHECKED_CAST")
    return ChatRequest(
        mask, model, messages, null, values[3] as List<*>?, reasoning, stream, values[6] as Int?, transforms, null,
        values[9] as List<*>?, values[10] as String?, null, temperature, values[13] as Double?, values[14] as Int?,
        values[15] as Double?, values[16] as Double?, values[17] as Double?, modalities, values[19] as Map<*, *>?,
        values[20] as String?, null, values[22] as Boolean?, image_config, plugins, null, values[26] as WebSearchOptions?
    )
}

/**
 * Reads a streamed chat reply (server-sent events) into the assistant's message, each piece of
 * content and reasoning added as it arrives. An error status or error event, or a finish
 * reason of "error" or "content_filter", puts the error into the chat; "length" warns and keeps
 * the text.
 */
class ChatStreamCollector(
    private val viewModel: AppContext,
    private val settings: SharedPreferencesHelper,
    private val message: ChatMessage2,
    private val toolCalls: JsonArray?,
    private val requestType: Byte
) {
    /**
     * A non-success status never reaches the event reader. Its whole body becomes the
     * ApiErrorException, which showError prints under an error heading.
     */
    suspend fun collectStream(response: HttpResponse) {
        if (!response.status.isSuccess()) {
            throw ApiErrorException(response.bodyAsText().toByteArray())
        }
        // Content starts as empty text so pieces can be appended at once. Reasoning starts null,
        // so a reply without reasoning shows none.
        read(response.bodyAsChannel(), SharedValue(""), SharedValue(null))
    }

    /** Puts the reply so far into the assistant's message. */
    private suspend fun show(content: SharedValue, reasoning: SharedValue) {
        // withContext suspends until the main-thread update finishes, so the next event is only
        // read after the previous piece is on screen.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, FlowCollectorLambda(viewModel, content, reasoning, null, requestType) as (suspend kotlinx.coroutines.CoroutineScope.() -> Unit))
    }

    /** Reads the events, each piece showing as it arrives. */
    private suspend fun read(channel: io.ktor.utils.io.ByteReadChannel, content: SharedValue, reasoning: SharedValue) {
        // A sorted map keeps the gathered calls in index order when they are later listed as the
        // reply's tool_calls.
        val calls = sortedMapOf<Int, JsonObject>()
        while (true) {
            // A null line means the channel has ended, which stops reading even if no [DONE] event
            // came.
            val line = channel.readUTF8Line() ?: break
            // Blank lines, comment lines and other event fields carry no data and are skipped.
            if (!line.startsWith("data:")) continue
            val data = line.removePrefix("data:").trim()
            if (data == "[DONE]") break
            val chunk = ChatHttp.json.parseToJsonElement(data).jsonObject
            // An error object inside an event stops the stream, and its JSON text becomes the
            // StreamErrorException's message.
            chunk["error"]?.let { throw StreamErrorException(it.toString().toByteArray()) }
            // Events without any choice, such as usage-only ones, are skipped rather than failing.
            val choice = ChatHttp.json.decodeFromJsonElement(StreamedChatResponseSerializer.INSTANCE, chunk).let { (it as StreamedChatResponse).choices.firstOrNull() } ?: continue
            val piece = choice.delta?.content
            // The server's reasoning is taken from whichever of the two fields holds it, with
            // "reasoning" first.
            val thought = choice.delta?.let { it.reasoning ?: it.reasoningContent }
            if (piece != null) content.value = (content.value as String) + piece
            // Reasoning is only collected while it is shown. The first piece is appended to an
            // empty text, so pieces "a" and "b" give "ab".
            if (thought != null && settings.showReasoning()) reasoning.value = ((reasoning.value as String?) ?: "") + thought
            // Events with neither text nor reasoning don't trigger a redraw.
            if (piece != null || thought != null) show(content, reasoning)
            if (!choice.delta?.images.isNullOrEmpty()) withContext(Dispatchers.Main) { viewModel.showGeneratedImage(ownMessage(), choice.delta?.images) }
            // Tool calls come in pieces across many events and are merged by gather until the
            // finish reason arrives.
            choice.delta?.toolCalls?.forEach { gather(calls, it as JsonObject) }
            // A null or unlisted finish reason changes nothing, and reading goes on until [DONE]
            // or the end of the stream.
            when (choice.finishReason) {
                "error" -> throw IllegalStateException("**Error:** The model encountered an error while generating the response. Please try again.")
                "content_filter" -> throw IllegalStateException("**Error:** The response was filtered due to content policies. Please rephrase your query.")
                "length" -> withContext(Dispatchers.Main) { ChatHtmlRenderer(viewModel, null, 2).invokeSuspend(Unit) }
                // The gathered calls go through the whole reply's handling, which runs them and asks again.
                "tool_calls" -> {
                    // The rebuilt assistant message carries all text, reasoning and merged calls
                    // gathered so far. A null reasoning becomes JSON null.
                    val reply = mapOf("role" to JsonPrimitive("assistant"), "content" to JsonPrimitive(content.value as String),
                        "reasoning" to JsonPrimitive(reasoning.value as String?), "tool_calls" to JsonArray(calls.values.toList()))
                    // The last event's own fields are kept and only its choices are replaced by
                    // one complete choice, so it decodes as a whole reply.
                    val whole = JsonObject(chunk + ("choices" to JsonArray(listOf(JsonObject(mapOf("index" to JsonPrimitive(0), "message" to JsonObject(reply), "finish_reason" to JsonPrimitive("tool_calls")))))))
                    withContext(Dispatchers.Main) { handleChatCompletion(ChatHttp.json.decodeFromJsonElement(ChatResponseSerializer.INSTANCE, whole) as ChatResponse, viewModel, ownMessage(), requestType) }
                }
            }
        }
    }

    /** The reply's own message: the last one, which the streamed pieces replace, or the placeholder before any came. */
    private fun ownMessage(): ChatMessage2 = viewModel.messages.value?.lastOrNull() ?: message

    /** Adds a streamed piece of a tool call to the call at its index; the pieces of its arguments are joined. */
    private fun gather(calls: MutableMap<Int, JsonObject>, piece: JsonObject) {
        // A piece without a readable index starts a new call at the next free position: with calls
        // 0 and 1 stored, it goes to 2.
        val index = (piece["index"] as? JsonPrimitive)?.content?.toIntOrNull() ?: calls.size
        val function = calls[index]?.get("function") as? JsonObject
        val added = piece["function"] as? JsonObject
        // Argument pieces are joined in arrival order: "{\"q\":" followed by "1}" gives
        // "{\"q\":1}". Both parts must be JSON primitives or the cast fails.
        val arguments = listOfNotNull(function?.get("arguments"), added?.get("arguments")).joinToString("") { (it as JsonPrimitive).content }
        // Keys from the newer piece replace the stored ones, and "index" is dropped. The
        // function's fields are merged the same way, and its arguments are set to the joined text.
        calls[index] = JsonObject(calls[index].orEmpty() + piece - "index" + ("function" to JsonObject(function.orEmpty() + added.orEmpty() + ("arguments" to JsonPrimitive(arguments)))))
    }
}

/**
 * Shows the failed request's error as the assistant's reply: an error status's or error event's
 * body under an error heading, any other failure as its message.
 */
suspend fun showError(viewModel: AppContext, error: Throwable, message: ChatMessage2, settings: SharedPreferencesHelper, requestType: Byte) {
    if (error is ApiErrorException || error is StreamErrorException) {
        val text = SharedValue("**Error:** " + error.message)
        // The last argument tells the reply coroutine which of the two error kinds it got: 0 for
        // an error status, 1 for an error event.
        kotlinx.coroutines.coroutineScope { ChatReplyCoroutine(error, text, viewModel, message, if (error is ApiErrorException) 0 else 1).run(this) }
        return
    }
    // Every other failure, including the "error" and "content_filter" finish reasons, takes this
    // path with its message.
    ShowErrorContinuation(viewModel, error, message, LanSettings(viewModel.application), null, requestType).invokeSuspend(Unit)
}

/** The text with its {hdt}, {date}, {time} and {datetime} (in any case) replaced by now in the chat screen's formats (ChatTask kind 4). */
fun ChatFragment.withDates(text: String): String {
    // One instant is used for every placeholder, so a text holding both {date} and {time} shows
    // the same moment in both.
    val now = java.util.Date()
    return RegexPattern("(?i)\\{(hdt|date|time|datetime)\\}").replaceAll(text) { ChatTask(this, now, 4).accept(it) }
}

/** The application the view model belongs to. */
val AppContext.application: android.app.Application get() = getApplication()

/** The stored reply length limit, as the user typed it. */
fun SharedPreferencesHelper.getMaxTokens(): String = prefs.getString("max_tokens", "12000") ?: "12000"

/** The stored reasoning budget in tokens, or null when none is set. */
fun SharedPreferencesHelper.getReasoningMaxTokens(): Int? =
    if (prefs.contains("reasoning_max_tokens")) prefs.getInt("reasoning_max_tokens", 0) else null

/** Whether the user's own reasoning effort is sent instead of the model's default: once the inference screen stored one. */
fun SharedPreferencesHelper.isCustomReasoningEnabled(): Boolean = prefs.contains("reasoning_effort")

/** The stored sampling values under the names the request code reads them by. */
fun SharedPreferencesHelper.getTemperature(): String = temperature()
fun SharedPreferencesHelper.getTopP(): String = topP()
fun SharedPreferencesHelper.getMinP(): String = minP()
fun SharedPreferencesHelper.getRepetitionPenalty(): String = repetitionPenalty()
fun SharedPreferencesHelper.getPresencePenalty(): String = presencePenalty()

/** The kind of server at the LAN endpoint (ollama, llama_cpp, ...). */
fun SharedPreferencesHelper.getLocalServerType(): String? = prefs.getString("lan_provider", null)

/** Whether the model's reasoning is shown with its reply. */
fun SharedPreferencesHelper.showReasoning(): Boolean = prefs.getBoolean("show_reasoning", true)

/**
 * Sends the request for the reply that [placeholder] stands for, to the LAN server for a local
 * model (request type 1) or to the hosted API (0), streamed or whole as the streaming setting
 * says, and marks the chat as streaming until it ends.
 */
fun AppContext.startChatRequest(body: ArrayList<Any>, placeholder: ChatMessage2): Job {
    // A new preferences helper is made on each request, so the settings are read fresh every time.
    val settings = SharedPreferencesHelper(application)
    val local = isLocalMode()
    // The hosted endpoint and key are set first and only replaced in local mode.
    chatUrl = "https://openrouter.ai/api/v1/chat/completions"
    apiKey = settings.prefs.getString("openrouter_api_key", "") ?: ""
    if (local) {
        // Trailing slashes are trimmed so an endpoint typed with one or more slashes at its end
        // doesn't give a doubled slash before /v1.
        chatUrl = settings.prefs.getString("lan_endpoint", "")!!.trimEnd('/') + "/v1/chat/completions"
        val lanKey = settings.prefs.getString("lan_api_key", "") ?: ""
        // A blank LAN key is replaced by a fixed non-blank text, so a key is always sent even to
        // servers that check none.
        apiKey = if (lanKey.isBlank()) "any-non-empty-string" else lanKey
    }
    // The flag is raised before the launch, so the screen shows the streaming state before the
    // coroutine runs.
    isStreaming.value = true
    val requestType: Byte = if (local) 1 else 0
    return chatScope.launch {
        try {
            // A null streaming setting counts as off and takes the whole-reply path.
            if (streamingEnabled.value == true) {
                chatCompletionRequest(activeChatModel.value!!, body, placeholder, requestType)
            } else {
                try {
                    // Local mode fetches through ChatResponseFetch. The hosted path reads the body
                    // as ChatMessage2 values, so its elements must be of that type.
                    val response = if (local) ChatResponseFetch(this@startChatRequest, activeChatModel.value!!, body)(this) else sendMessageCoroutine(activeChatModel.value!!, @Suppress("UNCHECKED_CAST") (body as List<ChatMessage2>))
                    handleChatCompletion(response, this@startChatRequest, placeholder, requestType)
                } catch (failed: Exception) {
                    // Cancellation is rethrown so a stopped request ends the job instead of
                    // showing up as an error reply.
                    if (failed is CancellationException) throw failed
                    showError(this@startChatRequest, failed, placeholder, SharedPreferencesHelper(application), requestType)
                }
            }
        } finally {
            // NonCancellable lets the flag be lowered on the main thread even when the job was
            // cancelled.
            withContext(NonCancellable + Dispatchers.Main) { isStreaming.value = false }
        }
    }
}

/**
 * Puts a whole reply's text, with its reasoning when that is shown, in place of the message that
 * stood for it (or after the chat when none did), and the tools' results after it.
 */
fun AppContext.finishResponse(response: ChatResponse, pending: ChatMessage2?, toolResults: List<ChatMessage2>) {
    // A reply without choices leaves the chat unchanged.
    val message = response.choices.firstOrNull()?.message ?: return
    // When the pending message receives generated images, they stand in for the reply and no text
    // message is written.
    if (pending != null && showGeneratedImage(pending, message.images)) return
    val reasoning = if (prefStore.showReasoning()) message.reasoningText else null
    // A missing content becomes empty text, so the reply always has a string body.
    val reply = ChatMessage2("assistant", JsonPrimitive(message.content ?: ""), reasoning = reasoning)
    val list = messages.value!!.toMutableList()
    val index = if (pending == null) -1 else AppContext.indexOfMessage(list, pending)
    // A pending message no longer in the list gets no reply written, and only the tool results are
    // appended. With no pending message, the reply goes at the end.
    if (index != -1) list[index] = reply else if (pending == null) list.add(reply)
    list.addAll(toolResults)
    // The new list replaces the old value, so the view model's observers see the change.
    messages.value = list
}

/** The reasoning as it follows a reply's text, or nothing. */
fun formatReasoning(reasoning: String?): String = if (reasoning.isNullOrBlank()) "" else "\n\n$reasoning"


/** The results of the named tools as messages for the model; with no tools offered there are none. */
fun AppContext.resolveToolCalls(names: List<String>): List<ChatMessage2>? = null

/** An error status of a streamed request, with the body it came with. */
class ApiErrorException(@JvmField val body: ByteArray) : Exception(String(body))

/** An error event inside a streamed reply, with the event's error. */
class StreamErrorException(@JvmField val body: ByteArray) : Exception(String(body))

fun readBodyText(body: ByteArray, charset: java.nio.charset.Charset): String = String(body, charset)

/** The text of an error body that may be a web page: its tags dropped, its blocks on lines of their own. */
fun AppContext.htmlLineText(text: String): String =
    android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY).toString().trim()

/** Marks the coroutines that run inside a database transaction, with the dispatcher it holds. */
class TransactionContextElement(@JvmField val dispatcher: kotlin.coroutines.ContinuationInterceptor) : kotlin.coroutines.AbstractCoroutineContextElement(TransactionContextElement) {
    /**
     * The companion is the key under which the element is found in a coroutine context, one per
     * context.
     */
    companion object Key : kotlin.coroutines.CoroutineContext.Key<TransactionContextElement>
}

/** Sets the database's transaction id (the transaction context's identity) on each thread the transaction runs on. */
fun ThreadLocalContextElement(transaction: kotlin.coroutines.CoroutineContext, transactionId: ThreadLocal<Int>) =
    transactionId.asContextElement(System.identityHashCode(transaction))
