package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** Collects the plugins of a markdown renderer and builds it. */
public final class MarkdownBuilder {
    public final Context context;
    public final ArrayList plugins = new ArrayList();

    public MarkdownBuilder(Context context) {
        this.context = context;
    }

    public MarkdownBuilder usePlugin(Object plugin) {
        plugins.add(plugin);
        return this;
    }

    public MarkdownRenderer build() {
        return new MarkdownRenderer(new ArrayList(plugins));
    }
}
