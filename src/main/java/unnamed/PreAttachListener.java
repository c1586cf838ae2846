package unnamed;

/** A fragment's pre-attach listener (Fragment.OnPreAttachedListener): a runs before attaching. */
public abstract class PreAttachListener {
    public abstract void onPreAttached();
}
