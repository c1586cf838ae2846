/*
 * Stands in for another lifecycle owner. getLifecycle asks the wrapped owner on every call instead
 * of keeping its lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** A lifecycle owner that forwards to another owner (a fragment view's). */
public final class ForwardingLifecycleOwner implements LifecycleOwner {
    public final LifecycleOwner owner;

    public ForwardingLifecycleOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
