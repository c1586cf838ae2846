/*
 * Runs as a posted task: it focuses the text field, then asks the input method to show the
 * keyboard for it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Gives the input the focus and brings up the keyboard for it. */
public final class FocusAction implements Runnable {
    public final View view;
    public final EditText editText;

    public FocusAction(View view, EditText editText) {
        this.view = view;
        this.editText = editText;
    }

    @Override
    public void run() {
        // Focus comes first, so the keyboard request goes to the field that now has focus.
        editText.requestFocus();
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an input method service, the field only gets focus.
        if (keyboard != null) {
            // SHOW_IMPLICIT marks the request as one the user did not ask for directly.
            keyboard.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
