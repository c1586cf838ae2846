/*
 * Routes focus changes to one of three targets chosen by `kind`. Kind 0 marks a chat fragment's
 * input as focused, kind 1 re-applies a field's current state, and any other kind updates a tap
 * tracker.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final byte kind;
    public final Object target;

    public FocusChangeListener(Object obj, byte kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                ChatFragment fragment = (ChatFragment) this.target;
                // Only gaining focus is reported; losing focus leaves the fragment's input flag
                // unchanged.
                if (hasFocus) {
                    fragment.setInputFocused(true);
                    return;
                }
                return;
            case 1:
                FieldStateSync sync = (FieldStateSync) this.target;
                // Runs on both gaining and losing focus and ignores `hasFocus`.
                sync.applyState(sync.currentState());
                return;
            default:
                TapTracker tracker = (TapTracker) this.target;
                tracker.focused = hasFocus;
                tracker.refresh();
                if (hasFocus) {
                    return;
                }
                // When focus is lost, the tracker is also deactivated and its pending flag is
                // cleared.
                tracker.setActive(false);
                tracker.pending = false;
                return;
        }
    }
}
