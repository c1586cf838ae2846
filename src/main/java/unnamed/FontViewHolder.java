package unnamed;

import android.widget.TextView;

/** A font choice's row. */
public final class FontViewHolder extends xe1 {
    public FontViewHolder(TextView textView) {
        super(textView);
    }
}
