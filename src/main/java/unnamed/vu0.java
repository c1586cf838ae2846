package unnamed;

import androidx.lifecycle.Lifecycle;

/** The renamed build's lifecycle event: holds the real Lifecycle.Event. */
public final class vu0 {
    public final Lifecycle.Event a;

    public vu0(Lifecycle.Event event) {
        this.a = event;
    }
}
