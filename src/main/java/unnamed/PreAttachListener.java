/*
 * Subclasses supply the work that runs before the fragment attaches.
 */
package unnamed;

/** A fragment's pre-attach listener (Fragment.OnPreAttachedListener): onPreAttached runs first. */
public abstract class PreAttachListener {
    public abstract void onPreAttached();
}
