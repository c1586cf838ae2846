package unnamed;

import androidx.lifecycle.Lifecycle;

/** The lifecycle states the saved-state registry compares against. */
public final class LifecycleStage {
    public static final Lifecycle.State STARTED = Lifecycle.State.STARTED;

    private LifecycleStage() {
    }
}
