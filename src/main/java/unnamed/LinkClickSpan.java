/*
 * Makes text a clickable, underlined link that sends its destination to a resolver.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A link: underlined, and a click hands its destination to the link resolver. */
public final class LinkClickSpan extends ClickableSpan {
    public final MarkdownTheme theme;
    public final String link;
    public final LinkResolver resolver;

    public LinkClickSpan(MarkdownTheme theme, String link, LinkResolver resolver) {
        this.theme = theme;
        this.link = link;
        this.resolver = resolver;
    }

    @Override
    public void onClick(View view) {
        // The resolver decides how the link opens; the span only passes the view and the
        // destination.
        resolver.resolve(view, link);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setUnderlineText(true);
        // Uses the paint's link colour, so links follow the text view's link colour.
        paint.setColor(paint.linkColor);
    }
}
