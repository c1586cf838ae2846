/*
 * Attaches a user-picked file to the chat screen as text. It looks up the file's display name,
 * then accepts the file only if its MIME type or its extension is in the fixed text lists. It
 * reads the file on the IO dispatcher and checks its UTF-8 size against the per-file and total
 * limits. Only then does it add the file to the fragment's attachment list and refresh the view.
 * Each rejection and each read failure is reported with a toast.
 */
package unnamed

import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class FileAttachCoroutine(
    private val chat: ChatFragment,
    private val fileUri: Uri
) : suspend (CoroutineScope) -> Unit {
    /** The form the chat screen launches it in: the continuation is the launch's own. */
    constructor(chat: ChatFragment, fileUri: Uri, completion: Continuation<*>?) : this(chat, fileUri)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val fragment = chat
        val maxTotalBytes = fragment.maxTotalBytes
        val maxFileBytes = fragment.maxFileBytes
        val attachedFiles = fragment.attachedFiles

        // The fallback name is also kept when the cursor is empty or lacks the display-name
        // column; a null string from that column is ignored.
        var displayName = "unknown.txt"
        try {
            val cursor = fragment.requireContext().contentResolver.query(fileUri, null, null, null, null)
            if (cursor != null) {
                val name = cursor.use { c ->
                    if (c.moveToFirst()) {
                        val idx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (idx != -1) c.getString(idx) else "unknown.txt"
                    } else {
                        "unknown.txt"
                    }
                }
                if (name != null) {
                    displayName = name
                }
            }
        } catch (e: Exception) {
            // The default name is kept when the display name cannot be queried
        }

        try {
            val mimeType = fragment.requireContext().contentResolver.getType(fileUri)
            // The extension is the text after the last dot, lower-cased, or empty when there is no
            // dot, e.g. "Main.KT" gives "kt" and "README" gives "".
            val ext = displayName.substringAfterLast('.', "").lowercase()
            val textMimeTypes = setOf(
                "text/plain", "text/html", "text/css", "text/javascript",
                "application/javascript", "application/json", "application/xml", "text/yaml",
                "application/toml", "text/csv", "application/sql", "text/markdown", "image/svg+xml"
            )
            val textExtensions = setOf(
                "kt", "java", "py", "js", "ts", "cpp", "c", "h", "cs",
                "php", "rb", "go", "rs", "swift", "html", "css", "json",
                "xml", "yaml", "yml", "md", "txt", "sh", "sql", "csv", "log"
            )

            // Either test is enough, so a file with an unknown or null MIME type still passes on a
            // listed extension such as "log".
            val isSupported = (mimeType != null && textMimeTypes.contains(mimeType)) || textExtensions.contains(ext)
            if (!isSupported) {
                Toast.makeText(
                    fragment.requireContext(),
                    "Unsupported file: $displayName ($mimeType). Please select text/code files.",
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            val content = withContext(Dispatchers.IO) {
                try {
                    // A null stream also yields null content, which, like a read error, reaches
                    // the outer catch as the toast "Failed to read file: Could not read file".
                    fragment.requireContext().contentResolver.openInputStream(fileUri)?.bufferedReader()?.use { reader ->
                        val sb = StringBuilder()
                        var line: String?
                        while (reader.readLine().also { line = it } != null) {
                            // Every line gets a trailing newline, so the text always ends with
                            // one, and CRLF endings become LF.
                            sb.append(line).append("\n")
                        }
                        sb.toString()
                    }
                } catch (e: Exception) {
                    null
                }
            }

            if (content == null) {
                throw Exception("Could not read file")
            }

            // The size is that of the decoded text re-encoded as UTF-8, not the byte count of the
            // file on disk.
            val fileSize = content.toByteArray(Charsets.UTF_8).size.toLong()
            if (fileSize > maxFileBytes) {
                Toast.makeText(
                    fragment.requireContext(),
                    "File too large: $displayName (max ${maxFileBytes / 1024 / 1024}MB per file)",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // Summed once the file is read, so files read at the same time each count the others.
            val totalSize = attachedFiles.sumOf { it.size }
            val newTotal = totalSize + fileSize
            if (newTotal > maxTotalBytes) {
                Toast.makeText(
                    fragment.requireContext(),
                    "Total attachments exceed limit: $displayName would make ${newTotal / 1024 / 1024}MB (max ${maxTotalBytes / 1024 / 1024}MB total)",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }

            // The file is added only after both checks pass, which keeps the list's sum within
            // maxTotalBytes for files checked one at a time.
            attachedFiles.add(AttachedFile(fileSize, displayName, content))
            fragment.refreshAttachments()
            Toast.makeText(
                fragment.requireContext(),
                "File attached: $displayName",
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            Toast.makeText(
                fragment.requireContext(),
                "Failed to read file: ${e.message}",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
