/*
 * The result is typed Object, so a factory can return any span shape.
 */
package unnamed;

/** Creates the span (or spans) for a node from the render context and the node's options. */
public interface NodeSpanFactory {
    Object getSpans(RenderContext context, Options options);
}
