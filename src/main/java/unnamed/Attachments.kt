/*
 * Builds the JSON parts that make up a chat message's content, and handles two chat attachments: a
 * voice recording turned into text, and a PDF page turned into a JPEG picture. An image part
 * carries a data URL, for example "data:image/png;base64,…", and a null type falls back to
 * image/jpeg. Audio is sent as bare base64 with its format, "wav" when none is given.
 * Transcription runs as a suspend function handed a coroutine scope, and page rendering runs on
 * the IO dispatcher before its result returns to the fragment.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Base64

/** A text part of a message's content. */
fun textPart(text: String): JsonElement =
    JsonObject(mapOf("type" to JsonPrimitive("text"), "text" to JsonPrimitive(text)))

/** A picture as a message part: its bytes as a data URL. */
fun imagePart(mimeType: String?, bytes: ByteArray): JsonElement = JsonObject(mapOf(
    "type" to JsonPrimitive("image_url"),
    "image_url" to JsonObject(mapOf("url" to JsonPrimitive("data:${mimeType ?: "image/jpeg"};base64," + Base64.getEncoder().encodeToString(bytes))))
))

/** Audio as a message part, in base64 with its format. */
fun audioPart(format: String?, bytes: ByteArray): JsonElement = JsonObject(mapOf(
    "type" to JsonPrimitive("input_audio"),
    "input_audio" to JsonObject(mapOf("data" to JsonPrimitive(Base64.getEncoder().encodeToString(bytes)), "format" to JsonPrimitive(format ?: "wav")))
))

/**
 * Transcribes a finished recording with the provider and model the settings name (cloud: the
 * hosted API with its key; lan: the LAN server) and puts the text into the chat's input. The
 * recording is deleted once read.
 */
class VoiceTranscription(private val fragment: ChatFragment, private val file: File) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The file is read and deleted off the main thread. A missing file still yields an empty
        // byte array, which goes on to the transcriber.
        val bytes = withContext(Dispatchers.IO) {
            (if (file.exists()) file.readBytes() else ByteArray(0)).also { file.delete() }
        }
        val prefs = fragment.sharedPreferencesHelper.prefs
        val provider = prefs.getString("voice_input_provider", "lan") ?: "lan"
        // Provider defaults to "lan" and model to "", and the model is trimmed, so "  whisper "
        // becomes "whisper".
        val model = prefs.getString("voice_input_model", "")?.trim() ?: ""
        val viewModel = fragment.viewModel()
        // The key is stored on the view model before the Transcriber is built, and that view model
        // is passed to it.
        viewModel.apiKey = prefs.getString("openrouter_api_key", "") ?: ""
        // A null transcription returns early and leaves the chat input untouched.
        val text = Transcriber(provider, viewModel, bytes, model, file.name).transcribe() ?: return
        fragment.insertTranscription(text)
    }
}

/** The chosen PDF page (or the only one) becomes the picture that goes with the next message. */
fun ChatFragment.handlePdfPageBitmap(bitmap: Bitmap, label: String) {
    val out = ByteArrayOutputStream()
    // Every page is stored as JPEG at quality 90, which is why the MIME type below is fixed.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
    pendingImageBytes = out.toByteArray()
    pendingImageMimeType = "image/jpeg"
    previewImageView.setImageBitmap(bitmap)
    refreshAttachments()
    Toast.makeText(requireContext(), "PDF attached: $label", Toast.LENGTH_SHORT).show()
}

/**
 * Lets the person pick one page of a longer PDF; that page is rendered against a contrasting
 * background and attached. Either way the renderer, its descriptor and the cache copy are let go.
 */
fun ChatFragment.handleMultiPagePdf(renderer: PdfRenderer, descriptor: ParcelFileDescriptor, pageCount: Int, tempFile: File?) {
    // The labels are 1-based, so the index 0 shows as "Page 1".
    val pages = Array<CharSequence>(pageCount) { "Page ${it + 1}" }
    AlertDialog.Builder(requireContext())
        .setTitle("Choose a page ($pageCount pages)")
        .setItems(pages) { _, which ->
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val bitmap = withContext(Dispatchers.IO, PdfPageContrastRenderer(renderer, which, null) as suspend CoroutineScope.() -> Bitmap)
                    handlePdfPageBitmap(bitmap, "Page ${which + 1} of $pageCount")
                } catch (e: Exception) {
                    // Any exception from rendering or attaching ends in a toast carrying its
                    // message.
                    Toast.makeText(requireContext(), "Failed to render page: ${e.message}", Toast.LENGTH_SHORT).show()
                } finally {
                    // The finally block runs on success, failure or cancellation, so the renderer,
                    // descriptor and cache file are always released. Cancelling the dialog
                    // releases them through the same listener.
                    PdfCloseListener(renderer, descriptor, tempFile).onCancel(null)
                }
            }
        }
        .setOnCancelListener(PdfCloseListener(renderer, descriptor, tempFile))
        .show()
}

/** The stored settings as the tools read them: a missing key gives "". */
val ChatRepository.preferences: SharedPreferencesHelper get() = prefStore

/**
 * SharedPreferences.getString throws ClassCastException if the key holds a value that is not a
 * string.
 */
fun SharedPreferencesHelper.get(key: String): String = prefs.getString(key, "") ?: ""
