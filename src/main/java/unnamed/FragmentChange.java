/*
 * Begins one FragmentTransaction when made. replace and addToBackStack add to it, and commit
 * schedules it, so commit must come last and only once.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** A fragment transaction begun on a fragment manager. */
public final class FragmentChange {
    public final FragmentTransaction transaction;

    public FragmentChange(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    public void replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
    }

    public void addToBackStack() {
        // A null name adds an unnamed back-stack entry.
        transaction.addToBackStack(null);
    }

    public int commit() {
        // Returns the back-stack entry's id when addToBackStack was called, and a negative number
        // otherwise.
        return transaction.commit();
    }
}
