package io.github.tellerix.oxproxion

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AppContext
import unnamed.BaseActivity
import unnamed.SpellCheckClickListener
import unnamed.requestCorrection

/**
 * Opened on text selected in another app: the selected model corrects the text, and the buttons
 * copy the corrected text or hand it back to that app in place of the selection (Replace, not
 * offered for read-only text). Cancel stops the check; once it is done, Close leaves.
 */
class SpellCheckActivity : BaseActivity() {
    /** The running check. */
    @JvmField
    var checkJob: Job? = null

    /** The corrected text, once it has come. */
    @JvmField
    var resultText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString()
        if (text.isNullOrBlank()) {
            finish()
            return
        }
        setContentView(R.layout.activity_spell_check)
        val shown = requireViewById<TextView>(R.id.spell_check_text)
        val dismiss = requireViewById<Button>(R.id.spell_check_dismiss)
        val copy = requireViewById<View>(R.id.spell_check_copy)
        val replace = requireViewById<View>(R.id.spell_check_replace)
        dismiss.setOnClickListener(SpellCheckClickListener(this, 0))
        replace.setOnClickListener(SpellCheckClickListener(this, 2))
        if (intent.getBooleanExtra(Intent.EXTRA_PROCESS_TEXT_READONLY, false)) {
            replace.visibility = View.GONE
        }
        copy.setOnClickListener {
            getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("Corrected text", resultText))
            Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show()
        }
        val viewModel = ViewModelProvider(this)[AppContext::class.java]
        checkJob = lifecycleScope.launch {
            try {
                resultText = viewModel.requestCorrection(text, true)?.takeIf { it.isNotBlank() }
                shown.text = resultText ?: "The model sent no correction."
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                shown.text = e.message ?: e.toString()
            }
            copy.isEnabled = resultText != null
            replace.isEnabled = resultText != null
            dismiss.setText(R.string.close)
            dismiss.setOnClickListener(SpellCheckClickListener(this@SpellCheckActivity, 1))
        }
    }

    companion object {
        /** The class's stability flags as the button listener reads them (0: stable). */
        const val STABLE_FLAGS = 0
    }
}
