/*
 * Weakly references a guarded resource while holding its CloseGuard strongly, so the guard stays
 * reachable after the resource is collected.
 */
package unnamed;

import android.util.CloseGuard;

import java.lang.ref.WeakReference;

public final class CloseGuardRef extends WeakReference {
    public final CloseGuard guard;

    public CloseGuardRef(GuardedResource resource, CloseGuard closeGuard) {
        super(resource);
        this.guard = closeGuard;
    }
}
