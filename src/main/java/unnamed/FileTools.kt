/*
 * Declares the workspace file tools offered to the model, each with a JSON schema of string
 * parameters, and runs them. runFileTool reads the model's string arguments, hands each tool's
 * work to a task run on Dispatchers.IO, and returns text for the model. saveToWorkspace writes a
 * new document into the granted folder through DocumentsContract, and uniqueName picks a name that
 * no file there has yet.
 */
package unnamed

import android.net.Uri
import android.provider.DocumentsContract
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The workspace file tools: they work inside the folder granted on the tools screen. */
val FILE_TOOLS: List<FunctionTool> = listOf(
    FunctionTool("make_file", "Creates a new file in the workspace folder.", fileToolParameters(2, "filename" to "The new file's name with its extension, e.g. notes.md", "content" to "The file's text")),
    FunctionTool("edit_file", "Replaces the text of an existing file in the workspace folder.", fileToolParameters(2, "path" to "The file's path in the workspace folder, e.g. src/notes.md", "content" to "The file's new text")),
    FunctionTool("copy_file", "Copies a file of the workspace folder to another path there.", fileToolParameters(2, "source" to "The file's path in the workspace folder", "destination" to "The copy's path in the workspace folder")),
    FunctionTool("open_file", "Opens a file of the workspace folder in another app.", fileToolParameters(1, "path" to "The file's path in the workspace folder", "mime_type" to "The type to open it as; the file's own when left out")),
    FunctionTool("delete_files", "Deletes files of the workspace folder.", fileToolParameters(1, "paths" to "The files' paths in the workspace folder, separated by commas"))
)

/** A JSON schema of string parameters, the first ones required. */
private fun fileToolParameters(required: Int, vararg parameters: Pair<String, String>): JsonObject = buildJsonObject {
    // For example, fileToolParameters(1, "path" to a, "mime_type" to b) gives string properties
    // for both names, and required holds only "path".
    put("type", "object")
    putJsonObject("properties") {
        parameters.forEach { (name, description) -> putJsonObject(name) { put("type", "string"); put("description", description) } }
    }
    // take keeps the first required names, or all of them when required exceeds the number of
    // parameters.
    putJsonArray("required") { parameters.take(required).forEach { add(JsonPrimitive(it.first)) } }
}

@Suppress("UNCHECKED_CAST")
private suspend fun runOnIo(task: Any): Any? = withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?)

/** Runs one file tool the model asked for; its result as text for the model, or null when name is no file tool. */
suspend fun AppContext.runFileTool(name: String, arguments: JsonObject): String? {
    // Gives null when the key is missing, holds JSON null, or holds an object or array instead of
    // a primitive.
    fun argument(key: String) = (arguments[key] as? JsonPrimitive)?.contentOrNull
    return when (name) {
        "make_file" -> {
            val filename = argument("filename") ?: ""
            // Cleared first, so only a name stored while this task runs counts as success, never
            // one left over from an earlier call.
            lastSavedFile = null
            // For example, "notes.md" gives the base "notes" and passes the whole name as the
            // second part; a name without a dot passes "" there.
            runOnIo(FileEditAction(filename.substringBeforeLast('.'), if ('.' in filename) filename else "", this, argument("content") ?: "", null))
            // A name set during the run becomes the success text; if it stays null, the model gets
            // the error text.
            lastSavedFile?.let { "File '$it' created." } ?: "Error: File '$filename' was not created. It needs a name and an extension, and the workspace folder must be granted."
        }
        "edit_file" -> runOnIo(FileEditAction(argument("path") ?: "", this, null, argument("content") ?: "", null)) as String
        "copy_file" -> runOnIo(OpenOrCopyFileContinuation(argument("source") ?: "", argument("destination") ?: "", this, null)) as String
        "open_file" -> runOnIo(OpenOrCopyFileContinuation(argument("path") ?: "", this, argument("mime_type"), null)) as String
        "delete_files" -> runOnIo(DeleteFilesTask(this, (argument("paths") ?: "").split(',').map { it.trim() }, null, 0)) as String
        else -> null
    }
}

/** Makes a new file in the workspace folder under a free name like the given one, writes the text and gives its name. */
fun saveToWorkspace(app: AppContext, name: String, text: String, mimeType: String): String {
    // Throws when no folder is granted. The stored value is a URI in text form, parsed on the next
    // lines.
    val folderUri = app.storage.grantedFolderUri ?: throw IOException("Folder permission not granted.")
    val context = app.context.applicationContext
    val folder = ChatExporter.fromTreeUri(context, Uri.parse(folderUri))
    // The free name comes from the folder's listing as it is before the document is created.
    val fileName = uniqueName(folder, name)
    // A null from createDocument becomes an IOException that names the file.
    val uri = DocumentsContract.createDocument(context.contentResolver, folder.payload as Uri, mimeType, fileName)
        ?: throw IOException("Could not create '$fileName'.")
    (context.contentResolver.openOutputStream(uri, "w") ?: throw IOException("Could not open '$fileName' for writing.")).use {
        // toByteArray encodes the text as UTF-8.
        it.write(text.toByteArray())
    }
    // The provider may change the name when it creates the document, so the name it reports under
    // _display_name wins; fileName is used when that query gives null.
    return IoUtils.queryString(context, uri, "_display_name") ?: fileName
}

/** A name no file in the folder has: the given one, else "name (2).ext", "name (3).ext" and so on. */
fun uniqueName(folder: ChatExporter, name: String): String {
    // Files whose name is null are skipped.
    val taken = folder.listFiles().mapNotNull { it.name }.toSet()
    if (name !in taken) return name
    // For example, if the folder holds notes.md and notes (2).md, then notes.md gives base notes,
    // extension .md and the result notes (3).md.
    val base = name.substringBeforeLast('.')
    // Without a dot the extension is empty and the base is the whole name, so README becomes
    // README (2).
    val extension = if ('.' in name) "." + name.substringAfterLast('.') else ""
    var number = 2
    // The loop ends because taken is a finite set.
    while ("$base ($number)$extension" in taken) number++
    return "$base ($number)$extension"
}
