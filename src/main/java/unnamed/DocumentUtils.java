/*
 * Finds the image spans in a TextView's current text and cancels their pending image loads through
 * each span's loader. The cancel is keyed by the same image object the load was started with.
 */
package unnamed;

import android.text.Spanned;
import android.widget.TextView;

/** The image spans of a text view's rendered text. */
public final class DocumentUtils {
    private DocumentUtils() {
    }

    /** The image spans in the view's text, or null when its text has no spans. */
    public static StyledSpan[] getSpans(TextView textView) {
        CharSequence text = textView.getText();
        // Text that is not Spanned gives null rather than an empty array, so callers must check
        // for null.
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), StyledSpan.class) : null;
    }

    /** Stops the loading of the view's images. */
    public static void reset(TextView textView) {
        StyledSpan[] spans = getSpans(textView);
        // Plain text has no spans and so has nothing to cancel.
        if (spans != null) {
            for (StyledSpan span : spans) {
                // The cancel goes through the loader kept on the span's image and names that image
                // as the request.
                span.image.loader.cancelRequest(span.image);
            }
        }
    }
}
