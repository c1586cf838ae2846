/*
 * Refers to a Callback weakly, together with a priority and a cleared flag, so the holder does not
 * keep the callback alive.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHolder {
    public final WeakReference target;
    public int priority;
    public boolean cleared;

    public WeakHolder(int priority, Callback target) {
        // Once the callback is garbage-collected, target.get() returns null.
        this.target = new WeakReference(target);
        this.priority = priority;
    }
}
