package unnamed

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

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
