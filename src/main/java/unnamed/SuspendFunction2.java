package unnamed;

/**
 * One method taking a render context and options and returning an untyped result.
 */
public interface SuspendFunction2 {
   Object execute(RenderContext environment, Options options);
}
