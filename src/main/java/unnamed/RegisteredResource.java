/*
 * Subclasses pass key and id once, at construction, and both stay fixed afterwards.
 */
package unnamed;

/** A registered resource: the key it was registered under and its process-unique id. */
public abstract class RegisteredResource {
    public final ResourceKey key;
    public final int id;

    public RegisteredResource(ResourceKey key, int id) {
        this.key = key;
        this.id = id;
    }
}
