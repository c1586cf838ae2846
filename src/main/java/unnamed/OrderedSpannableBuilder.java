/*
 * Adds nothing beyond passing the initial text to SpannableStringBuilder; its type alone is what
 * counts.
 */
package unnamed;

import android.text.SpannableStringBuilder;

/** A SpannableStringBuilder whose spans SpannableBuilder copies in reverse array order. */
public final class OrderedSpannableBuilder extends SpannableStringBuilder {
    public OrderedSpannableBuilder(CharSequence text) {
        super(text);
    }
}
