/*
 * performRestore only keeps the bundle in restored, replacing any earlier one; attachAction is
 * typed Object, so callers cast it.
 */
package unnamed;

import android.os.Bundle;

/**
 * A fragment's saved-state registry controller as its tasks see it: the attach step (a SavedStateAttachAction), and
 * the restore of the registry from its saved bundle.
 */
public class SavedStateHost {
    public Object attachAction;
    public Bundle restored;

    public void performRestore(Bundle state) {
        this.restored = state;
    }
}
