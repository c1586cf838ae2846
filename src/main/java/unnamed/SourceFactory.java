/*
 * Abstract factory whose subclasses produce a RenderRequest on demand.
 */
package unnamed;

public abstract class SourceFactory {
    public abstract RenderRequest createSource();
}
