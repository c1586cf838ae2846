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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.File
import java.io.FileInputStream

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
