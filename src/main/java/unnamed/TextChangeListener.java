package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** A text field's watcher; kind 4: hands the new text to the sink. */
public final class TextChangeListener implements TextWatcher {
    public final ActionSink sink;
    public final byte kind;

    public TextChangeListener(ActionSink sink, byte kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        switch (kind) {
            case 4:
                sink.invoke(String.valueOf(text));
                break;
        }
    }
}
