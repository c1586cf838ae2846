// Ktor keeps the engine capabilities key internal; the request timeout below reads it as Ktor does.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.view.WindowManager
import android.widget.CheckBox
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.io.FileInputStream
import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.util.logging.KtorSimpleLogger
import io.ktor.util.logging.isTraceEnabled
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.copyTo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlin.coroutines.CoroutineContext

suspend fun saveMessagePdf(h: ChatViewHolder, b: ChatMessage2, sw: String) {
    val ctx = h.itemView.context
    val view = h.itemView
    // The task object is cast to a suspend block so withContext can run it on the IO dispatcher;
    // any non-null result counts as a saved PDF, and null leads to the failure toast.
    @Suppress("UNCHECKED_CAST")
    val saveOp = withContext(Dispatchers.IO, ScreenshotSaveTask(h, b, sw, null) as suspend CoroutineScope.() -> Any?)
    if (saveOp != null) {
        val fileName = "oxproxion"
        try {
            val builderMethod = StrictMode::class.java.getMethod("disableDeathOnFileUriExposure")
            builderMethod.invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val oxproxionFolder = File(downloadsDir, fileName)
        val folderUri = Uri.fromFile(oxproxionFolder)
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from the item view's context, which need
        // not be an Activity.
        val intentOpenFolder = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(folderUri, "resource/folder")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val chooser = Intent.createChooser(intentOpenFolder, "Open Folder")
        // The chooser is built once, before the Snackbar; a click on the action starts it, and an
        // exception from startActivity is swallowed, so the click then does nothing.
        Snackbar.make(view, "PDF saved to Downloads", Snackbar.LENGTH_LONG).setAction("Open Folder", object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    ctx.startActivity(chooser)
                } catch (e: Exception) {
                }
            }
        }).show()
    } else {
        Toast.makeText(h.itemView.context, "Failed to save PDF", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Copies the temp WAV into MediaStore Downloads under a subfolder, keeping the entry pending until
 * the copy ends. On any failure it deletes the half-made entry. The temp file is deleted on every
 * path, and a toast on the main thread reports the outcome.
 */
suspend fun saveAudioToDownloads(
    f_tmpAudio: File,          // non-null temp WAV
    context: Context,
    filename: String
) {
    val msg = f_tmpAudio
    val ctx = context

    var success = false

    var pendingUri: Uri? = null
    try {
        // A missing or 0-byte file throws before any MediaStore row exists, so pendingUri stays
        // null and the catch has nothing to delete.
        val hasData = msg.exists() && msg.length() > 0
        if (!hasData) {
            throw Exception("TTS file empty (0 bytes)")
        }

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/oxproxion")
            // IS_PENDING set to 1 keeps the entry hidden from other apps until it is cleared after
            // the copy.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = ctx.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: throw Exception("Failed to create MediaStore URI")
        // Stored right after insert so the catch block can delete the row if opening or writing
        // the stream fails.
        pendingUri = uri

        val outputStream = resolver.openOutputStream(uri) ?: throw Exception("Failed to open OutputStream")

        // Both streams are closed by use even when copyTo throws.
        outputStream.use { output ->
            FileInputStream(msg).use { input ->
                input.copyTo(output)
            }
        }

        // Mark file committed
        values.clear()
        // values is cleared first so the update changes only IS_PENDING; setting it to 0 publishes
        // the entry.
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri, values, null, null)

        // Reached only when every step above finished without throwing.
        success = true
    } catch (e: Exception) {
        // Failure is reported through the success flag below; a half-written entry is removed
        pendingUri?.let { ctx.contentResolver.delete(it, null, null) }
    } finally {
        // Always clean up temp file
        msg.delete()
    }

    // --- Main thread: UI feedback ---
    withContext(Dispatchers.Main) {
        if (success) {
            Toast.makeText(ctx, "Saved $filename to Downloads", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(ctx, "Failed to save $filename", Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Reads a picked audio file into memory, names its format from the MIME type or else the file
 * name's extension, and keeps bytes and format in pendingAudioBytes and pendingAudioExtension with
 * a preview shown. Any exception, including the IOException for a stream that can't be opened,
 * ends in the "Failed to read audio" toast.
 */
suspend fun ChatFragment.attachAudio(uri: Uri) {
    try {
        val contentResolver = requireContext().contentResolver

        val mimeType = contentResolver.getType(uri)
        // Example: a last segment "clip.MP3" gives "mp3"; a segment without a dot is returned
        // whole by substringAfterLast; only a null segment falls back to "wav".
        val extension = uri.lastPathSegment?.substringAfterLast('.')?.lowercase() ?: "wav"

        val supportedFormats = setOf("wav", "mp3", "flac", "m4a", "ogg", "webm", "aac", "opus")

        // The MIME type is matched first; a null or unlisted type copies extension.
        // "application/ogg" is named "opus", not "ogg".
        val audioFormat = when (mimeType) {
            "audio/wav", "audio/x-wav" -> "wav"
            "audio/mpeg" , "audio/mp3" -> "mp3"
            "audio/flac" -> "flac"
            "audio/mp4", "audio/x-m4a" -> "m4a"
            "audio/ogg" -> "ogg"
            "audio/opus", "application/ogg" -> "opus"
            "audio/webm" -> "webm"
            "audio/aac" -> "aac"
            else -> extension
        }

        // Example: MIME audio/mpeg with name voice.dat gives mp3; a null MIME with name note.ogg
        // gives ogg; a null MIME with name note.txt reaches the unsupported-format toast.
        if (audioFormat in supportedFormats || extension in supportedFormats) {
            val finalFormat = if (audioFormat in supportedFormats) audioFormat else extension

            // Read file in background to avoid blocking UI
            val bytes = withContext(Dispatchers.IO) {
                // readBytes loads the whole file before the size check, which counts 25,000,000
                // bytes, so a 26,214,400-byte file (25 MiB) is read in full and then rejected.
                requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
                    ?: throw java.io.IOException("Could not open the file")
            }

            // Check file size (limit to 25MB for API)
            if (bytes != null && bytes.size <= 25_000_000) {
                // Store the audio data
                pendingAudioBytes = bytes
                // Both fields are set together, replacing any audio attached before.
                pendingAudioExtension = finalFormat

                // The system play icon stands in the preview because audio has no image to show.
                previewImageView.setImageResource(android.R.drawable.ic_media_play)
                attachmentPreviewContainer.visibility = View.VISIBLE
                Toast.makeText(requireContext(), "Audio attached", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), "Audio too large (max 25MB)", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), "Unsupported audio format", Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        Toast.makeText(requireContext(), "Failed to read audio: ${e.message}", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Copies everything from source into the writer's channel, then rethrows source's closedCause so a
 * source closed with an error counts as failure. A cancellation is passed to response unchanged;
 * any other error cancels response with a CancellationException wrapping it. Both are rethrown, so
 * the writer ends with the same error.
 */
private suspend fun WriterScope._receiveUnsafe(source: ByteReadChannel, response: HttpResponse) {
    try {
        // A limit of Long.MAX_VALUE copies until source is closed.
        source.copyTo(channel, Long.MAX_VALUE)
        source.closedCause?.let { throw it }
    } catch (cause: CancellationException) {
        response.cancel(cause)
        throw cause
    } catch (cause: Throwable) {
        response.cancel(CancellationException("Receive failed", cause))
        throw cause
    }
}

/**
 * Waits timeoutMillis, then cancels job with a CancellationException wrapping an
 * HttpRequestTimeoutException that holds the URL and the configured request timeout. If this
 * coroutine is cancelled during the delay, job is left alone; example: 5000 cancels job 5 s after
 * the start.
 */
@OptIn(InternalAPI::class)
private suspend fun expireJob(request: HttpRequestBuilder, timeoutMillis: Long, job: Job) {
    delay(timeoutMillis)
    val url = request.url
    // Without the capabilities attribute or a timeout entry in it, the exception reports the
    // timeout as null.
    val capabilities = request.attributes.getOrNull(ENGINE_CAPABILITIES_KEY)
    val timeoutConfig = capabilities?.get(HttpTimeoutCapability) as HttpTimeoutConfig?
    val cause = HttpRequestTimeoutException(url.buildString(), timeoutConfig?.requestTimeoutMillis, null)
    // The trace check skips building the log text when trace logging is off.
    if (LOGGER.isTraceEnabled) {
        LOGGER.trace("Request timeout: $url")
    }
    // With the timeout exception as cause, code waiting on job can find
    // HttpRequestTimeoutException behind the cancellation.
    job.cancel(CancellationException(cause.message!!, cause))
}

/**
 * Suspends until the call context's Job completes, failed or cancelled included, then closes body
 * in finally, so it also closes when this coroutine is cancelled while waiting. callContext must
 * hold a Job, since .job throws otherwise; errors from close are dropped.
 */
public suspend fun closeBodyAfterCall(callContext: CoroutineContext, body: ResponseBodyBase) {
    try {
        callContext.job.join()
    } finally {
        try {
            body.close()
        } catch (_: Throwable) {
        }
    }
}

/**
 * Collects stream on Main.immediate, which does not re-dispatch when already on the main thread,
 * and hands each event to chatActionHandler inside the context of transcriptionDispatcher's scope.
 * Because withContext suspends per event, events are handled one at a time, in order.
 */
private suspend fun runStreamOnMain(
    stream: ChatStream,
    transcriptionDispatcher: CoroutineScope,
    chatActionHandler: ChatActionHandler
) {
    withContext(Dispatchers.Main.immediate) {
        stream.collect { event ->
            withContext(transcriptionDispatcher.coroutineContext) {
                chatActionHandler.event(event)
            }
        }
    }
}

/**
 * Runs the block with scope as receiver; a result completes the deferred, and any Throwable caught
 * by runCatching, CancellationException included, completes it exceptionally.
 */
internal suspend inline fun <T> CompletableDeferred<T>.completeWith(scope: CoroutineScope, imageStrokes: suspend CoroutineScope.() -> T) = runCatching {
    scope.imageStrokes()
}.fold(::complete, ::completeExceptionally)

/**
 * Picks model, endpoint and key from the LAN or remote settings, asks apiService.generateTitle,
 * then fills prompt or shows an error. negativeButton is re-enabled in both outcomes.
 */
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
            // A missing LAN model or a null or blank endpoint returns null from run, so no request
            // is sent. Otherwise endpoint E becomes E + "/v1/chat/completions", and a blank LAN
            // key is sent as a fixed non-empty string.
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
            // The remote path uses a fixed model and URL with the client's apiKey.
            Triple("google/gemma-4-26b-a4b-it", "https://openrouter.ai/api/v1/chat/completions", client.apiKey)
        }
        // Reasoning support is judged from the active model on both paths.
        val reasoning = client.supportsReasoning(client.activeModel.value)
        // lanClient is passed only for LAN; the remote call gets null.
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

    // A null from generateTitle and a missing LAN setup both clear the field and set the error.
    if (suggestedTitle != null) {
        prompt.setText(suggestedTitle)
    } else {
        prompt.setText("")
        prompt.error = "Failed to suggest title. Please enter manually."
    }
    negativeButton.isEnabled = true
}

/**
 * Shows the save-prompt checkbox, unchecked, only when a session is open, and pre-fills the input
 * from a non-blank session prompt. It then focuses the input and asks the dialog's window to show
 * the keyboard; with no dialog the soft input mode is unchanged.
 */
internal suspend fun focusInput(inputEditText: TextInputEditText, savePromptCheckbox: CheckBox, arguments: ChatDialog) {
    val existingMessage = arguments.chatViewModel

    if (existingMessage.currentSessionId == null) {
        savePromptCheckbox.visibility = View.GONE
    } else {
        savePromptCheckbox.visibility = View.VISIBLE
        savePromptCheckbox.isChecked = false
        // Pre-fill with existing data if available
        val existingPrompt = existingMessage.getSessionPrompt()
        if (!existingPrompt.isNullOrBlank()) {
            inputEditText.setText(existingPrompt)
        }
    }
    inputEditText.requestFocus()
    arguments.dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
}

/**
 * Decodes the export JSON; malformed JSON, a missing required field or an unknown key throws
 * before anything is stored. Each session is then inserted with its messages, in file order, so a
 * failure mid-loop leaves earlier sessions saved. Reasoning, toolCalls, toolCallId and timestamp
 * are not kept, and each session gets the import time.
 */
private suspend fun insertSessions(json: String, client: AppClient) {
    val imported = Json.decodeFromString(ChatExport.serializer(), json)

    imported.sessions.forEach { sk ->
        val session = ChatSession(title = sk.title, modelName = sk.modelName)
        val messages = sk.messages.map { m ->
            ChatMessage(0L, m.role, m.content, null)
        }
        client.chatDao.insertSessionWithMessages(session, messages)
    }
}

/** The request timeout's logger (Ktor's HttpTimeout logger). */
private val LOGGER = KtorSimpleLogger("io.ktor.client.plugins.HttpTimeout")

/** Closes the body's source. */
fun ResponseBodyBase.close() = source.close()

/** The view model whose saved chats the imported conversations go to. */
typealias AppClient = AppContext

/**
 * chatStore.dao() is called again on every access.
 */
val AppClient.chatDao: ChatDao get() = chatStore.dao()

/** Stores the session and its messages as one saved chat; returns its id. */
fun ChatDao.insertSessionWithMessages(session: ChatSession, messages: List<ChatMessage>): Long = saveSession(session, messages)

/** A saved chat as it is made for an import: stored with the time of the import. */
fun ChatSession(title: String, modelName: String) = ChatSession(0L, title, modelName, System.currentTimeMillis())

/** A message of the session with the id, as it is stored. */
fun ChatMessage(sessionId: Long, role: String, content: String, reasoning: String?) = ChatMessage(0L, sessionId, role, content, reasoning, null, null)

/** The conversations export document (settings' export and import of conversations, ChatStore.exportTo). */
@Serializable
class ChatExport(val version: Int = 1, val sessions: List<ExportedSession>)

/**
 * modelName is read from the key "modelUsed"; timestamp defaults to 0 when absent and is not used
 * by the import.
 */
@Serializable
class ExportedSession(
    val title: String,
    @SerialName("modelUsed") val modelName: String,
    val timestamp: Long = 0L,
    val messages: List<ExportedMessage>
)

/**
 * Only role and content are required; the other fields default to null.
 */
@Serializable
class ExportedMessage(
    val role: String,
    val content: String,
    val reasoning: String? = null,
    val toolCalls: String? = null,
    val toolCallId: String? = null
)

/** Adds the conversations of the export document to the saved chats (insertSessions); returns how many. */
fun importConversations(json: String, client: AppClient): Int = runBlocking {
    // runBlocking blocks the calling thread. The count is the session total after minus before;
    // example: 4 before and a file with 3 sessions gives 7, returning 3. A decoding error
    // propagates out of runBlocking.
    val before = client.chatDao.getAllSessions().size
    insertSessions(json, client)
    client.chatDao.getAllSessions().size - before
}

/** The events runStreamOnMain hands on, one at a time. */
typealias ChatStream = Flow<*>

/** Takes an event as a click on the action. */
fun ChatActionHandler.event(event: Any?) = onClick(event as? View)
