package unnamed;

/** Creates the span (or spans) for a node from the render context and the node's options. */
public interface go1 {
    Object a(RenderContext context, Options options);
}
