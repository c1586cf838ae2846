/*
 * Sends text to the selected chat model to be corrected, through the hosted API or the LAN server
 * depending on local mode. correctionTarget reads the endpoint and key from shared preferences.
 * requestCorrection passes these, with the active model and the local server type, to a
 * NewsRequestTask and returns its reply. The client builders reuse an existing client's engine and
 * add JSON content negotiation, so closing the new client leaves the shared one open.
 */
package unnamed

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

/**
 * A client of its own over the hosted API's connection (its engine), for one request: closing it
 * leaves the chat's client open.
 */
fun AppContext.createClient(): HttpClient = HttpClient(httpClient.engine) { install(ContentNegotiation) { json(ChatHttp.json) } }

/** The same over the LAN server's connection. */
fun AppContext.createSecureClient(): HttpClient = HttpClient(localHttpClient.engine) { install(ContentNegotiation) { json(ChatHttp.json) } }

/**
 * Where a correction of the selected model goes and the key it carries: the LAN server for a
 * local model (any key when none is set), else the hosted API with the stored key (maybe blank).
 */
fun AppContext.correctionTarget(): Pair<String, String> {
    val prefs = SharedPreferencesHelper(application).prefs
    if (!isLocalMode()) {
        // A missing key falls back to an empty string, so the request still goes out, just without
        // a key.
        return "https://openrouter.ai/api/v1/chat/completions" to (prefs.getString("openrouter_api_key", "") ?: "")
    }
    val lanKey = prefs.getString("lan_api_key", "") ?: ""
    // trimEnd('/') prevents a doubled slash when the stored endpoint ends in "/". An unset
    // endpoint leaves only the path, with no host in front of it.
    return prefs.getString("lan_endpoint", "")!!.trimEnd('/') + "/v1/chat/completions" to lanKey.ifBlank { "any-non-empty-string" }
}

/**
 * Asks the selected model to correct the text (the strict form trims the reply and drops quotes
 * around it). A reasoning model is asked not to think. Throws when the server answers an error.
 */
suspend fun AppContext.requestCorrection(text: String, strict: Boolean): String? {
    val (endpoint, key) = correctionTarget()
    // With no active model, an empty model name is sent.
    val model = activeChatModel.value ?: ""
    // A missing server type is sent as an empty string.
    val provider = SharedPreferencesHelper(application).getLocalServerType() ?: ""
    // Runs on the IO dispatcher; the strict request is the one with thinkingEnabled first.
    val task = NewsRequestTask(isLocalMode(), this, endpoint, isReasoningModel(model), model, provider, text, key)
    // The task's result is cast to String?, so the task must return a string or null.
    return (if (strict) task.invokeExtraFirst() else task.invoke()) as String?
}

/** The corrected text, or null when the request failed, after saying why. */
suspend fun AppContext.correctText(text: String): String? =
    correctionOf(text) as String?
