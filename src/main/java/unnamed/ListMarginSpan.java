/*
 * Gives every list item line the theme's block margin.
 */
package unnamed;

import android.text.style.LeadingMarginSpan;

/** A list item's leading margin, the theme's block margin (h); subclasses draw the marker in it. */
public abstract class ListMarginSpan implements LeadingMarginSpan {
    public final MarkdownTheme theme;

    protected ListMarginSpan(MarkdownTheme theme) {
        this.theme = theme;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The first-line flag is ignored, so wrapped lines line up with the first.
        return theme.blockMargin;
    }
}
