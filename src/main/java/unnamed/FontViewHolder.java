/*
 * A row holder for one font choice that passes its TextView to ItemViewHolder.
 */
package unnamed;

import android.widget.TextView;

/** A font choice's row. */
public final class FontViewHolder extends ItemViewHolder {
    public FontViewHolder(TextView textView) {
        super(textView);
    }
}
