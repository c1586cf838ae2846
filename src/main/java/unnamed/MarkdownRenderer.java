package unnamed;

import android.text.Html;
import android.text.SpannableStringBuilder;

import java.util.Collections;
import java.util.List;

import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/** Renders markdown to styled text: parsed by commonmark, shown through Android's HTML spans. */
public final class MarkdownRenderer {
    public final List plugins;
    private final Parser parser;
    private final HtmlRenderer renderer;

    public MarkdownRenderer(List plugins) {
        this.plugins = plugins;
        List extensions = Collections.singletonList(TablesExtension.create());
        this.parser = Parser.builder().extensions(extensions).build();
        this.renderer = HtmlRenderer.builder().extensions(extensions).build();
    }

    public CharSequence render(String markdown) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(renderer.render(parser.parse(markdown)), Html.FROM_HTML_MODE_COMPACT));
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.delete(end, text.length());
    }
}
