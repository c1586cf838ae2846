/*
 * Calls TextView.setFontVariationSettings, which exists from API 26 onward, and passes back its
 * boolean result.
 */
package unnamed;

import android.widget.TextView;

/** AppCompat's TextView font-variation calls. */
public final class FontVariationHelper {
    public static final HelperState STATE = new HelperState();

    private FontVariationHelper() {
    }

    public static boolean setFontVariationSettings(TextView textView, String settings) {
        return textView.setFontVariationSettings(settings);
    }
}
