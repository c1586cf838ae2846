/*
 * Routes each collected value by variant: 0 passes received text to a ChatFragment and clears its
 * view model's pending text, 1 saves a chat message list as JSON to the repository's history file,
 * and any other variant forwards values to a wrapped collector. The target is cast for each
 * variant, so a mismatched pair fails on the first emit.
 */
package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.builtins.ListSerializer

class ModelListSaver(
    private val target: Any,
    private val variant: Byte,
) : FlowCollector<Any?> {

    /**
     * Always builds the saving variant 1; the scope argument is not stored.
     */
    constructor(scope: CoroutineScope, target: ChatRepository) : this(target, 1)

    override suspend fun emit(value: Any?) {
        when (variant) {
            0.toByte() -> {
                val text = value as String
                val fragment = target as ChatFragment
                fragment.onTextReceived(text)
                fragment.chatViewModel().pendingText.set(null)
            }
            1.toByte() -> {
                val list = value as List<ChatMessage>
                val repository = target as ChatRepository
                // An empty list deletes the history file rather than writing an empty JSON array,
                // and errors from the delete are ignored.
                if (list.isEmpty()) {
                    try {
                        repository.historyFile().delete()
                    } catch (e: Throwable) {}
                } else {
                    try {
                        val json = repository.json.encodeToString(ListSerializer(ChatMessage.serializer()), list)
                        // Write to a temporary file first, then move it over the real one.
                        val tmpFile = File(repository.historyFile().parentFile, repository.historyFile().name + ".tmp")
                        tmpFile.writeText(json)
                        // If the rename fails, the temporary file is removed, and exceptions from
                        // encoding or writing are swallowed.
                        if (!tmpFile.renameTo(repository.historyFile())) {
                            tmpFile.delete()
                        }
                    } catch (e: Exception) {}
                }
            }
            else -> {
                // Null values are dropped instead of forwarded.
                if (value != null) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }
}
