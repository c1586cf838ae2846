/*
 * Keeps a theme, an image config and a link flag; when the text is drawn, only the link flag
 * affects the paint, through the underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Marks the text an image stands for; text that is also a link is underlined. */
public final class StyledSpan extends CharacterStyle {
    public final MarkdownTheme theme;
    public final SpanConfig image;
    public final boolean isLink;

    public StyledSpan(MarkdownTheme theme, SpanConfig image, Boolean isLink) {
        this.theme = theme;
        this.image = image;
        this.isLink = isLink;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Sets the flag both ways, so a span that is not a link clears an underline that an
        // earlier style set on the same paint.
        paint.setUnderlineText(isLink);
    }
}
