/*
 * Captures a text view, a typeface and a style at construction and applies them in run, so the
 * change can be posted and done later.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/** Sets a retrieved typeface on a text view, posted to it. */
public final class TypefaceApplyTask implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;

    public TypefaceApplyTask(TextView textView, Typeface typeface, int style) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public void run() {
        // Passing the style lets setTypeface fake a bold or italic that the typeface itself lacks.
        textView.setTypeface(typeface, style);
    }
}
