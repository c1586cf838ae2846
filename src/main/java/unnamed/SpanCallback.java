/*
 * Reacts to an image span's new bounds by repainting when the size is unchanged and laying the
 * text out again when it changed.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.TextView;

/** Told when an image span's drawable is ready; refreshes the view, or lays it out anew when the size changed. */
public final class SpanCallback {
    public final TextView textView;
    public final SpanRefresher refresher;
    public final Rect bounds;

    public SpanCallback(TextView textView, SpanRefresher refresher, Rect bounds) {
        this.textView = textView;
        this.refresher = refresher;
        this.bounds = bounds;
    }

    public void onImageChanged(Rect newBounds) {
        if (newBounds.equals(bounds)) {
            // With the same bounds a repaint is enough, and posting it runs the repaint on the UI
            // thread.
            textView.post(refresher);
        } else {
            // bounds is updated first so that the next call compares against the new size. Setting
            // the same text again makes the view measure its spans anew.
            bounds.set(newBounds);
            textView.setText(textView.getText());
        }
    }
}
