package unnamed;

/** Makes the span of a node type. */
public interface ConfigurationFactory {
    Object createSpan(RenderContext context);
}
