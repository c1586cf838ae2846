package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.util.logging.isTraceEnabled
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.copyTo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import java.io.File
import java.io.FileInputStream
import kotlin.coroutines.CoroutineContext

private suspend fun WriterScope._receiveUnsafe(source: ByteReadChannel, response: HttpResponse) {
    try {
        source.copyTo(channel, Long.MAX_VALUE)
        // copyTo can end normally when the source closes, so a close with an error is rethrown
        // here rather than treated as the end of the body.
        source.closedCause?.let { throw it }
    } catch (cause: CancellationException) {
        response.cancel(cause)
        throw cause
    } catch (cause: Throwable) {
        // The original failure is wrapped as the cause because the response is cancelled with a
        // CancellationException; the original is rethrown.
        response.cancel(CancellationException("Receive failed", cause))
        throw cause
    }
}

@OptIn(InternalAPI::class)
private suspend fun expireJob(request: HttpRequestBuilder, timeoutMillis: Long, job: Job) {
    delay(timeoutMillis)
    val url = request.url
    val capabilities = request.attributes.getOrNull(ENGINE_CAPABILITIES_KEY)
    // requestTimeoutMillis is null when the engine reports no timeout capability, and the
    // exception then carries null.
    val timeoutConfig = capabilities?.get(HttpTimeoutCapability) as HttpTimeoutConfig?
    val cause = HttpRequestTimeoutException(url.buildString(), timeoutConfig?.requestTimeoutMillis, null)
    if (LOGGER.isTraceEnabled) {
        LOGGER.trace("Request timeout: $url")
    }
    // The timeout exception is the cause, so callers can tell an expired request from other
    // cancellation.
    job.cancel(CancellationException(cause.message!!, cause))
}

public suspend fun closeBodyAfterCall(callContext: CoroutineContext, body: ResponseBodyBase) {
    try {
        // The body closes only after the call job finishes, and the finally also closes it if this
        // join is cancelled; close errors are ignored.
        callContext.job.join()
    } finally {
        try {
            body.close()
        } catch (_: Throwable) {
        }
    }
}

private suspend fun runStreamOnMain(
    stream: ChatStream,
    transcriptionDispatcher: CoroutineScope,
    chatActionHandler: ChatActionHandler
) {
    withContext(Dispatchers.Main.immediate) {
        // Each event is handled in the given scope's context before the next is collected, so
        // events are processed one at a time, in order.
        stream.collect { event ->
            withContext(transcriptionDispatcher.coroutineContext) {
                chatActionHandler.event(event)
            }
        }
    }
}

/**
 * runCatching also catches CancellationException, so a cancelled block completes the deferred
 * exceptionally instead of propagating.
 */
internal suspend inline fun <T> CompletableDeferred<T>.completeWith(scope: CoroutineScope, imageStrokes: suspend CoroutineScope.() -> T) = runCatching {
    scope.imageStrokes()
}.fold(::complete, ::completeExceptionally)

internal suspend fun suggestTitle(prompt: TextInputEditText, arguments: ChatDialog, negativeButton: MaterialButton) {
    val client = arguments.chatViewModel
    val existingMessage = client.getConversationText()
    val settings = client.settings
    val lanProvider = settings.getLanProvider()
    val isLan = client.isLanModel()

    val suggestedTitle: String? = run {
        // Model, chat completions URL and API key for the active backend
        val (model, url, key) = if (isLan) {
            val lanModelId = client.getSelectedLanModel()?.id
            val lanEndpoint = settings.getLanEndpoint()
            // A LAN title needs a selected model and a non-blank endpoint; otherwise the field
            // shows the error text.
            if (lanModelId == null || lanEndpoint == null || lanEndpoint.isBlank()) {
                return@run null
            }
            val lanApiKey = settings.getLanApiKey()
            Triple(
                lanModelId,
                lanEndpoint + "/v1/chat/completions",
                if (lanApiKey.isBlank()) "any-non-empty-string" else lanApiKey
            )
        } else {
            Triple("google/gemma-4-26b-a4b-it", "https://openrouter.ai/api/v1/chat/completions", client.apiKey)
        }
        val reasoning = client.supportsReasoning(client.activeModel.value)
        client.apiService.generateTitle(
            existingMessage,
            key,
            model,
            url,
            isLan,
            lanProvider,
            reasoning,
            if (isLan) client.lanClient else null
        )
    }

    if (suggestedTitle != null) {
        prompt.setText(suggestedTitle)
    } else {
        prompt.setText("")
        prompt.error = "Failed to suggest title. Please enter manually."
    }
    // Re-enabled whether or not a title came back.
    negativeButton.isEnabled = true
}

internal suspend fun focusInput(inputEditText: TextInputEditText, savePromptCheckbox: CheckBox, arguments: ChatDialog) {
    val existingMessage = arguments.chatViewModel

    // The checkbox is shown only for an existing session and is reset to unchecked on each call.
    if (existingMessage.currentSessionId == null) {
        savePromptCheckbox.visibility = View.GONE
    } else {
        savePromptCheckbox.visibility = View.VISIBLE
        savePromptCheckbox.isChecked = false
        // Pre-fill with existing data if available
        val existingPrompt = existingMessage.getSessionPrompt()
        // A blank stored prompt leaves the current input untouched.
        if (!existingPrompt.isNullOrBlank()) {
            inputEditText.setText(existingPrompt)
        }
    }
    inputEditText.requestFocus()
    arguments.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
}

private suspend fun insertSessions(json: String, client: AppClient) {
    // A decoding failure throws before any session is inserted; a failure inside the loop keeps
    // the sessions already inserted.
    val imported = Json.decodeFromString(ChatExport.serializer(), json)

    imported.sessions.forEach { sk ->
        val session = ChatSession(title = sk.title, modelName = sk.modelName)
        val messages = sk.messages.map { m ->
            ChatMessage(0L, m.role, m.content, null)
        }
        client.chatDao.insertSessionWithMessages(session, messages)
    }
}
