package unnamed;

/** An object a ResourceCache builds when it is created; it carries no state. */
public final class ResourceCacheToken {
}
