package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TextRenderer {
    public ArrayList openTags;
    public ArrayList nodes;

    /**
     * Copies the source's tags and renderers, then appends one DefaultNodeRenderer, so the copy
     * always holds one more renderer than the source. The list is sized for that extra entry.
     */
    public TextRenderer(TextRenderer other) {
        this.openTags = new ArrayList(other.openTags);
        ArrayList otherNodes = other.nodes;
        ArrayList nodes = new ArrayList(otherNodes.size() + 1);
        this.nodes = nodes;
        nodes.addAll(otherNodes);
        nodes.add(new DefaultNodeRenderer((byte) 1));
    }

    public static TextRenderer createDefault() {
        TextRenderer renderer = new TextRenderer();
        List schemes = Collections.unmodifiableList(Arrays.asList(new String[]{"http", "https", "mailto", "data"}));
        new HashSet<>(schemes);
        renderer.openTags = new ArrayList();
        renderer.nodes = new ArrayList();
        return renderer;
    }

    public final void visitAll(List extensions) {
        for (Extension extension : (List<Extension>) extensions) {
            if (extension instanceof TextRendererExtension) {
                ((TextRendererExtension) extension).extend(this);
            }
        }
    }

    /**
     * A null node fails at once. Every render hook sees the start of the node, then the node is
     * visited, then every hook sees the end. All output goes into one fresh StringBuilder.
     */
    public final String render(IndexedItem node) {
        Objects.requireNonNull(node, "node must not be null");
        StringBuilder builder = new StringBuilder();
        ChatExporter exporter = (ChatExporter) new DelegatingWrapper2(this, new TextWriter(builder)).extra;
        ((ArrayList) exporter.renderHooks).forEach(new NodeRenderStart(node));
        exporter.visit(node);
        ((ArrayList) exporter.renderHooks).forEach(new NodeRenderEnd());
        return builder.toString();
    }

    public TextRenderer() {
    }
}
