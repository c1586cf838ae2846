package unnamed;

/** A fragment's pre-attach listener (Fragment.OnPreAttachedListener): a runs before attaching. */
public abstract class wb0 {
    public abstract void a();
}
