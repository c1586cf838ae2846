/*
 * Has a single abstract method, so it can be written as a lambda.
 */
package unnamed;

/**
 * One method taking a render context and options and returning an untyped result.
 */
public interface SpanProducer {
   Object execute(RenderContext environment, Options options);
}
