/*
 * Handles the image-generation options for each model. A long press on the model name launches
 * ChatModelActions for the selected model. applyAspectRatioAndThen and applyImageGenCapabilities
 * store the user's choices of aspect ratio, size, quality and format in shared preferences, under
 * a fixed prefix plus the model name. imageConfigFor reads those same keys back into one
 * ImageConfig. For a reply with images, the first image url is shown in place of the placeholder,
 * and a data url is first saved into the app's files. The LAN fetchers reduce each server's model
 * list to its ids.
 */
package unnamed

import android.net.Uri
import android.util.Base64
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import io.github.tellerix.oxproxion.R
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.io.File

import kotlin.jvm.internal.Ref.ObjectRef

/** The image models' capabilities fetched so far, under the name the image options read them by. */
val AppContext.imageGenCapabilities: MutableMap<String, ImageGenCapabilities> get() = imageModelCache

/** The long press on the chat's model name: the image options of the selected model. */
fun ChatFragment.showImageOptions(): Boolean {
    // The long press is always consumed: with no model selected, or a value that is not a String,
    // it returns true and launches nothing.
    val model = viewModel().activeChatModel.value as? String ?: return true
    // Launched on the fragment's lifecycleScope, so the work is cancelled when the fragment's
    // lifecycle is destroyed.
    lifecycleScope.launch(block = ChatModelActions(this, model, null, 1))
    return true
}

/** Fetches (and caches) the model's image options from its endpoints. */
suspend fun endpointCapabilitiesFetch(service: ChatRepository, modelId: String): ImageGenCapabilities =
    EndpointCapabilitiesFetch(service, modelId).invoke()

/** Stores the chosen aspect ratio of the model ("Default" or none forgets it), then goes on. */
fun applyAspectRatioAndThen(chatFragment: ChatFragment, modelName: String, aspectRatio: String?, caps: ImageGenCapabilities, then: () -> Unit) {
    val editor = chatFragment.sharedPreferencesHelper.preferences.edit()
    // For example, model m1 with ratio 16:9 stores or_img_ar_m1 = 16:9, while choosing Default
    // removes that key, so imageConfigFor then reads null.
    if (aspectRatio == null || aspectRatio == "Default") editor.remove("or_img_ar_$modelName") else editor.putString("or_img_ar_$modelName", aspectRatio)
    editor.apply()
    // then runs after apply, which has already updated the in-memory preferences, though the disk
    // write may still be pending.
    then()
}

/**
 * The image options after the aspect ratio: one choice each of size, quality and output format,
 * where the model's endpoints offer them, stored under the model's name ("Default" forgets it).
 */
fun ChatFragment.applyImageGenCapabilities(modelName: String, caps: ImageGenCapabilities) {
    // Steps with an empty capability list are dropped, so a model that offers only qualities shows
    // one dialog. With no lists at all, the first call just shows the saved toast.
    val steps = listOf(
        Triple("Image Size", "or_img_size_", caps.resolutions),
        Triple("Quality", "or_img_quality_", caps.qualities),
        Triple("Output Format", "or_img_fmt_", caps.outputFormats)
    ).filter { it.third.isNotEmpty() }
    chooseImageOption(modelName, steps, 0)
}

/**
 * Shows one dialog per step and opens the next one from the positive button, so steps run in
 * order; Cancel ends the chain and leaves that step's preference untouched.
 */
private fun ChatFragment.chooseImageOption(modelName: String, steps: List<Triple<String, String, List<String>>>, step: Int) {
    // Past the last step every choice has been applied, so only the toast remains.
    if (step >= steps.size) {
        ToastUtils.showToast(this, "Image options saved")
        return
    }
    val (title, prefix, values) = steps[step]
    val options = listOf("Default") + values
    // Held in an ObjectRef so the item listener and the button handler share and update one
    // selection.
    val selected = ObjectRef<Any?>()
    selected.element = sharedPreferencesHelper.preferences.getString(prefix + modelName, null)
    // If the stored value is no longer offered, indexOf returns -1, which is raised to 0, so
    // Default is checked; picking index 0 sets the selection to null.
    AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
        .setTitle(title)
        .setSingleChoiceItems(options.toTypedArray(), options.indexOf(selected.element).coerceAtLeast(0)) { _, which ->
            selected.element = if (which == 0) null else options[which]
        }
        .setPositiveButton(if (step == steps.size - 1) "Save" else "Next") { dialog, which ->
            if (prefix == "or_img_fmt_") {
                // The output-format step hands its selection to DialogClickHandler2 instead of
                // writing the preference here.
                DialogClickHandler2(this, modelName, selected, 0).onClick(dialog, which)
            } else {
                // A null selection (Default) removes the key, and any other value is stored; for
                // example quality high for m1 becomes or_img_quality_m1 = high.
                val editor = sharedPreferencesHelper.preferences.edit()
                (selected.element as String?)?.let { editor.putString(prefix + modelName, it) } ?: editor.remove(prefix + modelName)
                editor.apply()
            }
            // The next dialog opens only after this one's choice is applied, and after the last
            // step it ends in the toast.
            chooseImageOption(modelName, steps, step + 1)
        }
        .setNegativeButton("Cancel", null)
        .show()
}

/** The model list of each LAN server kind, by model id. */
suspend fun ChatRepository.fetchLlamaCppModels(): List<String> = fetchLanModelsAuthPlain().map { it.modelId }
suspend fun ChatRepository.fetchOpenAiCompatibleModels(): List<String> = fetchLanModelsClassified().map { it.modelId }
suspend fun ChatRepository.fetchOllamaModels(): List<String> = fetchLanTags().map { it.modelId }
/**
 * fetchOmlxModels and fetchHermesAgentModels use the same authenticated fetch, fetchLanModelsAuth.
 */
suspend fun ChatRepository.fetchOmlxModels(): List<String> = fetchLanModelsAuth().map { it.modelId }
suspend fun ChatRepository.fetchNativModels(): List<String> = fetchLanModelsPlain().map { it.modelId }
suspend fun ChatRepository.fetchHermesAgentModels(): List<String> = fetchLanModelsAuth().map { it.modelId }

/** Whether the model makes images: the model list says so, or its endpoints offer image options. */
fun AppContext.isImageModel(modelId: String): Boolean =
    modelList.value.orEmpty().any { it.info.modelId == modelId && Capability.IMAGE_GEN in it.capabilities } ||
        imageModelCache[modelId]?.let { it != ImageGenCapabilities() } == true

/** The image options stored for the model, sent as the request's image_config, or null when none are. */
fun AppContext.imageConfigFor(modelId: String): ImageConfig? {
    // Reads the four keys the dialogs write; for example, if only or_img_ar_m1 is set, the result
    // is ImageConfig(16:9, null, null, null).
    val prefs = prefStore.prefs
    val config = ImageConfig(
        prefs.getString("or_img_ar_$modelId", null), prefs.getString("or_img_size_$modelId", null),
        prefs.getString("or_img_quality_$modelId", null), prefs.getString("or_img_fmt_$modelId", null)
    )
    // With all four unset, the config equals the all-null one, so callers get null rather than an
    // empty config.
    return if (config == ImageConfig(null, null, null, null)) null else config
}

/**
 * Shows the reply's first image as the image message in place of the placeholder: a web url as it
 * is, a data url's picture kept in a file of the app (keepImage), which the exporters open by its uri.
 */
fun AppContext.showGeneratedImage(placeholder: ChatMessage2, images: List<*>?): Boolean {
    // Entries that are not JSON objects, or that lack a string image_url.url, are skipped; a null
    // or image-less list returns false and leaves the placeholder unchanged.
    val url = images?.firstNotNullOfOrNull { image ->
        ((image as? JsonObject)?.get("image_url") as? JsonObject)?.get("url")?.jsonPrimitive?.contentOrNull
    } ?: return false
    // Only the first url is used, and keepImage turns a data url into a file uri before it goes
    // into the update.
    applyUpdate(AssistantMessageUpdate(this, placeholder, keepImage(url), 0))
    return true
}

/** Writes a data url's picture to generated_images/ in the app's files and gives the file's uri; any other url, or one that cannot be written, stays as it is. */
fun AppContext.keepImage(url: String): String = if (!url.startsWith("data:")) url else runCatching {
    // mkdirs returns false when the folder already exists; that result is ignored, so repeated
    // saves reuse the folder.
    val folder = File(context.filesDir, "generated_images").apply { mkdirs() }
    // For example, data:image/png;base64,AAAA gives image_<millis>.png, the extension being the
    // text between image/ and the first semicolon.
    val file = File(folder, "image_${System.currentTimeMillis()}.${url.substringAfter("image/").substringBefore(";")}")
    // The bytes are the Base64 after the first comma; bad Base64 makes decode throw, and
    // runCatching then returns the original url.
    file.writeBytes(Base64.decode(url.substringAfter(","), Base64.DEFAULT))
    Uri.fromFile(file).toString()
}.getOrDefault(url)
