/*
 * Plain mutable holder whose three fields callers read and write directly; it has no methods of
 * its own.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * AppCompat's text helper state for an async font: whether a font is still awaited, the font once
 * retrieved and the style to set it with.
 */
public class TextAppearanceHelper {
    public boolean asyncFontPending;
    public Typeface fontTypeface;
    public int fontStyle;
}
