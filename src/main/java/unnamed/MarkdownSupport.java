package unnamed;

import java.util.Collections;
import java.util.List;

import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/** The shared markdown parser and HTML renderer (tables included) of the viewer and the exports. */
public final class MarkdownSupport {
    private static final List extensions = Collections.singletonList(TablesExtension.create());
    public static final Parser parser = Parser.builder().extensions(extensions).build();
    public static final HtmlRenderer renderer = HtmlRenderer.builder().extensions(extensions).build();

    private MarkdownSupport() {
    }
}
