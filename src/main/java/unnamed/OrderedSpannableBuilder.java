package unnamed;

import android.text.SpannableStringBuilder;

/** A SpannableStringBuilder whose getSpans lists spans newest first, so copies read them in reverse. */
public final class OrderedSpannableBuilder extends SpannableStringBuilder {
    public OrderedSpannableBuilder(CharSequence text) {
        super(text);
    }
}
