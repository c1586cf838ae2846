/*
 * Takes the first choice of a chat completion and decides the outcome. An error on the choice, or
 * an "error" or "content_filter" finish reason, goes to the view model's error handler and ends
 * there. When the message has tool calls, tools are enabled and the request job is not cancelled,
 * an assistant message holding those calls is written into the message list and the calls are
 * executed. Otherwise the response is finished, with results resolved from any tool requests by
 * function name.
 */
package unnamed

import android.widget.Toast
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive

internal suspend fun handleChatCompletion(
    chatResponse: ChatCompletionResponse,
    chatViewModel: ChatViewModel,
    pendingMessage: ChatMessage2?,
    mode: Byte
) {
    val choice = chatResponse.choices.firstOrNull()
    
    if (choice?.error != null) {
        chatViewModel.handleError(Exception(choice.error.message ?: choice.error.toString()), pendingMessage)
    } else {
        choice?.finishReason?.let { finishReason ->
            val errorText: String? = when (finishReason) {
                "error" -> "**Error:** The model encountered an error while generating the response. Please try again."
                "content_filter" -> "**Error:** The response was filtered due to content policies. Please rephrase your query."
                "length" -> {
                    // A "length" finish only warns the user; it yields null, so handling continues
                    // as normal.
                    Toast.makeText(
                        chatViewModel.application.applicationContext,
                        "Response was truncated due to max_tokens limit.",
                        Toast.LENGTH_LONG
                    ).show()
                    null
                }
                "stop", "tool_calls" -> null
                else -> null
            }

            if (errorText != null) {
                chatViewModel.handleError(Exception(errorText), pendingMessage)
                // Returning here means neither tool execution nor finishResponse runs after an
                // error.
                return
            }
        }
    }

    choice?.message?.let { message ->
        if (!message.toolCalls.isNullOrEmpty() && chatViewModel.requestJob?.isCancelled != true && chatViewModel.toolsEnabled.value == true) {
            val toolCalls = message.toolCalls
            // Formatted reasoning is appended after the content only when the preference is on;
            // otherwise nothing is added.
            val reasoning = if (chatViewModel.prefStore.showReasoning()) formatReasoning(message.reasoningText) else ""
            val reasoningDetails = message.reasoningDetails?.let { JsonArray(it) }
            
            // Mode 1 drops everything up to the closing </think> tag
            val content = (message.content ?: "").let { msg ->
                if (mode == 1.toByte() && msg.trim().startsWith("</think>")) {
                    // For example, "  </think>Hi" becomes "Hi".
                    msg.substringAfter("</think>", msg).trim()
                } else {
                    msg
                }
            }
            
            val updatedAssistantMessage = ChatMessage2(
                "assistant", JsonPrimitive(content + reasoning),
                toolCalls = toolCalls, reasoningDetails = reasoningDetails
            )
            val currentList = chatViewModel.messages.value?.toMutableList() ?: mutableListOf()
            // A null pending message means the new message is appended; a pending message not
            // found in the list leaves the list without it.
            pendingMessage?.let { target ->
                val idx = ChatViewModel.indexOfMessage(currentList, target)
                if (idx != -1) {
                    currentList[idx] = updatedAssistantMessage
                }
            } ?: currentList.add(updatedAssistantMessage)
            
            // The list is published before the tool calls run.
            chatViewModel.messages.value = currentList
            
            chatViewModel.executeToolCalls(toolCalls)
            return
        }
    }

    if (choice?.message?.toolRequests == null) {
        chatViewModel.finishResponse(chatResponse, pendingMessage, emptyList())
        return
    }

    val requestedNames = choice.message.toolRequests.map { it.function.name }
    // A null result from resolveToolCalls is treated as no results.
    val results = chatViewModel.resolveToolCalls(requestedNames) ?: emptyList()
    
    chatViewModel.finishResponse(chatResponse, pendingMessage, results)
}
