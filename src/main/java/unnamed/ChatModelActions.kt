package unnamed

import io.github.tellerix.oxproxion.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Acciones lanzadas desde el botón de modelo del chat.
class ChatModelActions(
    private val chatFragment: ChatFragment,
    private val text: String,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    /** Kind 0 (the menu button's long press) corrects the text; kind 1 offers the image options of the model named by text. */
    override suspend fun invoke(scope: CoroutineScope) =
        if (kind.toInt() == 1) configureImageOptions(chatFragment, text) else correctMessage(chatFragment, text)

  companion object {

    suspend fun correctMessage(
        chatFragment: ChatFragment,
        modelName: String
    ) {
        val result = chatFragment.appContext.correctText(modelName)
        // A null result is treated like a blank one and shows the failure toast.
        val corrected = result ?: ""
        if (corrected.isNotBlank()) {
            chatFragment.chatEditText.setText(corrected)
            chatFragment.chatEditText.setSelection(corrected.length)
        } else {
            ToastUtils.showToast(chatFragment, "Correction failed")
        }

        // Runs after both success and failure, so the button always leaves the selected state.
        chatFragment.menuButton.setIconResource(R.mipmap.ic_icon_edit_2)
        chatFragment.menuButton.isSelected = false
    }
  }

}
