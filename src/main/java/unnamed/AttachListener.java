/*
 * Acts only when a view leaves its window; attaching does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

/** Stops a text view's image loads (kind 0) or its table spans' links (kind 1) once it is detached. */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final TextView textView;
    public final byte kind;

    public AttachListener(TextView textView, byte kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Only kind 0 does anything here. It passes the stored text view, not the detached one, to
        // DocumentUtils.reset, and any other kind leaves the view as it is.
        if (kind == 0) {
            DocumentUtils.reset(textView);
        }
    }
}
