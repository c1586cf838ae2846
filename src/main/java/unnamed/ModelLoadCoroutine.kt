/*
 * Loads a model for variant 0, or unloads it for any other variant, for a ModelFragment. It runs a
 * LanModelCommand on the IO dispatcher and shows a toast for the outcome. Whatever happens, it
 * then waits 1.6 seconds, clears the model's busy flag in the fragment's adapter and asks the view
 * model to refresh the model list. A command that throws produces a failure toast instead of an
 * exception.
 */
package unnamed

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

class ModelLoadCoroutine(
    private val fragment: ModelFragment,
    private val model: ModelInfo,
    private val variant: Byte,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the Java callers launch: the completion slot is unused. */
    constructor(fragment: ModelFragment, model: ModelInfo, completion: kotlin.coroutines.Continuation<*>?, variant: Byte) : this(fragment, model, variant)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val name = model.name
        val isLoading = variant == 0.toByte()

        try {
            if (isLoading) {
                Toast.makeText(fragment.requireContext(), "Loading model, please wait...", Toast.LENGTH_SHORT).show()
            }
            // The command variant follows the coroutine's own variant, so a variant of 5 here
            // still sends an unload (1).
            val commandVariant: Byte = if (isLoading) 0 else 1
            // The command runs as withContext's block, and its Boolean result chooses between the
            // success toast and the "unsuccessful" toast.
            val success: Boolean = withContext(
                Dispatchers.IO,
                LanModelCommand(fragment.viewModel, model, null, commandVariant),
            )
            if (isLoading) {
                if (success) {
                    Toast.makeText(fragment.requireContext(), "Loaded model: $name", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(fragment.requireContext(), "Server returned unsuccessful load", Toast.LENGTH_SHORT).show()
                }
            } else {
                if (success) {
                    Toast.makeText(fragment.requireContext(), "Unloaded model: $name", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(fragment.requireContext(), "Server returned unsuccessful unload", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            // When e.message is null, the toast reads, for example, "Failed to load: null".
            val msg = if (isLoading) "Failed to load: ${e.message}" else "Failed to unload: ${e.message}"
            Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
        } finally {
            // Always pause briefly, then clear the busy state and refresh, whatever the outcome.
            delay(1600.milliseconds)
            // The busy flag is looked up by the model name read before the command ran.
            fragment.adapter.setBusy(name, false)
            fragment.viewModel.refreshModels()
        }
    }
}
