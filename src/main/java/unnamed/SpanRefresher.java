/*
 * A Runnable that invalidates its text view, so posting it asks for a redraw without a new layout.
 */
package unnamed;

import android.widget.TextView;

/** Redraws a text view when one of its spans changed. */
public final class SpanRefresher implements Runnable {
    public final TextView textView;
    public final byte kind;

    public SpanRefresher(TextView textView, byte kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void run() {
        textView.invalidate();
    }
}
