/*
 * Plain mutable state whose only logic is performAttach, which sets attached. allowingSave starts
 * true and the other flags false; providers and lock are made per instance, and owner is fixed at
 * construction.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

/** A saved-state registry's state: its owner, the registered providers and restored state. */
public final class SavedStateOwner {
    public final LifecycleOwner owner;
    public final Object lock = new Object();
    public final OpenHashMap providers = new OpenHashMap();
    public boolean attached;
    public boolean restored;
    public boolean allowingSave = true;
    public Bundle restoredState;

    public SavedStateOwner(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void performAttach() {
        attached = true;
    }
}
