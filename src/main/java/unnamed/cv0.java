package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** The renamed build's LifecycleOwner: e() gives its lifecycle. */
public interface cv0 extends LifecycleOwner {
    fv e();
}
