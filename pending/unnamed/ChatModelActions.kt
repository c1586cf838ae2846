package unnamed

import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Acciones lanzadas desde el botón de modelo del chat.
object ChatModelActions {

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

    suspend fun configureImageOptions(
        chatFragment: ChatFragment,
        modelName: String
    ) {
        // Usa las capacidades cacheadas del modelo; si no las hay, se piden
        // en el dispatcher de IO.
        val caps = chatFragment.appContext.imageGenCapabilities[modelName]
            ?: withContext(Dispatchers.IO) {
                endpointCapabilitiesFetch(chatFragment.appContext, modelName)
            }
        val ratios = caps.resolutions
        val aspectRatios = caps.aspectRatios
        val qualities = caps.qualities
        val outputFormats = caps.outputFormats

        if (aspectRatios.isEmpty() && ratios.isEmpty() && qualities.isEmpty() && outputFormats.isEmpty()) {
            ToastUtils.showToast(chatFragment, "This model has no configurable image options.")
            return
        }

        if (aspectRatios.isEmpty()) {
            // Sin relaciones de aspecto se pasa directamente al ChatFragment.
            chatFragment.applyImageGenCapabilities(modelName, caps)
            return
        }

        // Primer paso: elegir la relación de aspecto; "Default" va primero.
        val options = listOf("Default") + aspectRatios
        // Keyed by model name, so each model keeps its own saved ratio.
        val arKey = "or_img_ar_$modelName"
        val currentAr = chatFragment.sharedPreferencesHelper.preferences.getString(arKey, null)
        // indexOf gives -1 when nothing is stored or the stored ratio is no longer offered, so the
        // dialog then preselects "Default".
        val selectedIndex = options.indexOf(currentAr)
        // Until an item is tapped, this keeps the stored value, which may be null, not the
        // preselected option.
        var selectedAr: String? = currentAr
        val builder = AlertDialog.Builder(chatFragment.requireContext(), R.style.AppTheme_AlertDialog)
        builder.setTitle("Aspect Ratio")
        builder.setSingleChoiceItems(
            options.toTypedArray(),
            if (selectedIndex >= 0) selectedIndex else 0
        ) { _, which ->
            selectedAr = options[which]
        }
        builder.setPositiveButton("Next") { _, _ ->
            applyAspectRatioAndThen(chatFragment, modelName, selectedAr, caps) {
                chatFragment.applyImageGenCapabilities(modelName, caps)
            }
        }
        // Cancel only dismisses the dialog and applies no capabilities.
        builder.setNegativeButton("Cancel", null)
        builder.show()
    }

}
