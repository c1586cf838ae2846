/*
 * Lets the person set a model's image options from its capabilities, which come from the cache or
 * are fetched off the main thread. With no options at all it only shows a toast. With no aspect
 * ratios it applies the capabilities at once. Otherwise it first asks for an aspect ratio and
 * passes the choice to applyAspectRatioAndThen, together with a follow-up that applies the
 * capabilities. The suspend function returns as soon as the dialog is shown, so everything after
 * that runs from the Next button.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import io.github.tellerix.oxproxion.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The image options part of ChatModelActions (kind 1, the long press on the chat's model name).
    suspend fun ChatModelActions.Companion.configureImageOptions(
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
        // requireContext throws if the fragment was detached while the capabilities were being
        // fetched, so the fragment must still be attached at this point.
        val builder = AlertDialog.Builder(chatFragment.requireContext(), R.style.AppTheme_AlertDialog)
        builder.setTitle("Aspect Ratio")
        // Example: aspect ratios 1:1 and 16:9 give Default, 1:1 and 16:9. A stored 16:9 preselects
        // index 2, while a stored 4:3 or no stored value preselects index 0.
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
