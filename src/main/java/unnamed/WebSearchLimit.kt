/*
 * Extension on ChatFragment that opens a single-choice dialog of 1 to 10 results, preselecting the
 * stored KEY_WEB_SEARCH_MAX_RESULTS value, which defaults to 5. The choice listener and the Save
 * handler get the same IntRef, so both work on one value, and Cancel stores nothing.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import io.github.tellerix.oxproxion.R
import kotlin.jvm.internal.Ref

/**
 * The web search button's long press: the most results a web search brings (1 to 10), which
 * DialogClickHandler kind 2 stores on Save for the request's web plugin (webSearchPlugins).
 */
fun ChatFragment.showWebSearchLimit() {
    val options = (1..10).toList()
    val chosen = Ref.IntRef()
    chosen.element = sharedPreferencesHelper.prefs.getInt("KEY_WEB_SEARCH_MAX_RESULTS", 5)
    val labels = options.map { if (it == 1) "1 result" else "$it results" }.toTypedArray<CharSequence>()
    AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
        .setTitle("Max Web Search Results")
        .setSingleChoiceItems(labels, maxOf(options.indexOf(chosen.element), 0), ChoiceClickListener(chosen, options, 0))
        .setPositiveButton("Save", DialogClickHandler(this, chosen, 2))
        .setNegativeButton("Cancel", null)
        .show()
}
