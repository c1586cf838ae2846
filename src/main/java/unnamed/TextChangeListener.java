/*
 * One TextWatcher class serves several fields and picks its work from the kind byte in
 * afterTextChanged; the before and during callbacks do nothing. Each constructor fills only the
 * target that its kind uses: the sink for kind 4, the button for kind 2.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** A text field's watcher; kind 2: enables the button while there is text; kind 4: hands the new text to the sink. */
public final class TextChangeListener implements TextWatcher {
    public final ActionSink sink;
    public final byte kind;

    public TextChangeListener(ActionSink sink, byte kind) {
        this.sink = sink;
        this.kind = kind;
    }

    /** The button that kind 2 enables while the field holds text that is not blank. */
    public android.view.View button;

    public TextChangeListener(android.view.View button, byte kind) {
        // This constructor delegates with a null sink, so a listener built through it must not be
        // kind 4.
        this((ActionSink) null, kind);
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Any kind other than 2 and 4 does nothing.
        switch (kind) {
            case 2:
                // Trimming makes a field of only spaces count as empty: "  " keeps the button
                // disabled, while " a" enables it.
                button.setEnabled(!String.valueOf(text).trim().isEmpty());
                break;
            case 4:
                sink.invoke(String.valueOf(text));
                break;
        }
    }
}
