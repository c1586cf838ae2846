/*
 * Maps its kind to a StyleSpan style: 1 gives bold, and any other value gives italic.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/** Bold (kind 1) or italic (kind 0) text. */
public final class FontStyleSpan extends StyleSpan {
    public FontStyleSpan(byte kind) {
        super(kind == 1 ? Typeface.BOLD : Typeface.ITALIC);
    }
}
