package unnamed;

import androidx.lifecycle.LifecycleOwner;

/** The owner of a saved-state registry: something with a lifecycle. */
public interface LifecycleHost extends LifecycleOwner {
}
