package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** The renamed build's LifecycleRegistry: q() handles a lifecycle event. */
public class fv0 extends LifecycleRegistry implements fv {
    public fv0(LifecycleOwner owner) {
        super(owner);
    }

    public final void q(vu0 event) {
        handleLifecycleEvent(event.a);
    }
}
