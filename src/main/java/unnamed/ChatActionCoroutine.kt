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
import java.io.File
import java.io.FileInputStream

suspend fun openSavedPdf_helper(h: ChatViewHolder, b: ChatMessage2, sw: String) {
    val ctx = h.itemView.context
    val view = h.itemView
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
        val intentOpenFolder = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(folderUri, "resource/folder")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val chooser = Intent.createChooser(intentOpenFolder, "Open Folder")
        // The action opens the chooser only on tap; if no app handles "resource/folder",
        // startActivity throws and the tap is ignored.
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

suspend fun saveAudioToDownloads(
    f_tmpAudio: File,          // non-null temp WAV
    context: Context,
    filename: String
) {
    val msg = f_tmpAudio
    val ctx = context

    var success = false

    try {
        // A missing or zero-byte temp file counts as a failure and produces the failure toast.
        val hasData = msg.exists() && msg.length() > 0
        if (!hasData) {
            throw Exception("TTS file empty (0 bytes)")
        }

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/oxproxion")
            // The entry stays hidden from other apps while pending; clearing the flag below
            // publishes it only after the full copy.
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val resolver = ctx.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: throw Exception("Failed to create MediaStore URI")

        val outputStream = resolver.openOutputStream(uri) ?: throw Exception("Failed to open OutputStream")

        outputStream.use { output ->
            FileInputStream(msg).use { input ->
                input.copyTo(output)
            }
        }

        // Mark file committed
        values.clear()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        resolver.update(uri, values, null, null)

        success = true
    } catch (e: Exception) {
        // Failure is reported through the success flag below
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

suspend fun ChatFragment.attachAudio(uri: Uri) {
    try {
        val contentResolver = requireContext().contentResolver

        val mimeType = contentResolver.getType(uri)
        // Without a '.', substringAfterLast returns the whole segment. "wav" is used only when
        // there is no last path segment.
        val extension = uri.lastPathSegment?.substringAfterLast('.')?.lowercase() ?: "wav"

        val supportedFormats = setOf("wav", "mp3", "flac", "m4a", "ogg", "webm", "aac", "opus")

        // The MIME type decides first and the extension is only a fallback, e.g. "application/ogg"
        // maps to "opus" even for a ".ogg" name.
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

        if (audioFormat in supportedFormats || extension in supportedFormats) {
            // The MIME-derived format wins when both are supported.
            val finalFormat = if (audioFormat in supportedFormats) audioFormat else extension

            // Read file in background to avoid blocking UI
            val bytes = withContext(Dispatchers.IO) {
                requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
            }

            // Check file size (limit to 25MB for API)
            if (bytes != null && bytes.size <= 25_000_000) {
                // Store the audio data
                pendingAudioBytes = bytes
                pendingAudioExtension = finalFormat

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
