package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** A lifecycle owner (a fragment view's) under the renamed build's name. */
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
