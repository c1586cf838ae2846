/*
 * Has one method that takes the shared RenderContext and returns the span as a plain Object.
 */
package unnamed;

/** Makes the span of a node type. */
public interface RenderSpanFactory {
    Object createSpan(RenderContext context);
}
