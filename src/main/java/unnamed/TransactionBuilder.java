/*
 * Wraps one FragmentTransaction, begun at construction on the given manager, and offers add, hide
 * and back-stack steps before a single commit. commitInternal sets committed before committing, so
 * a second commit call throws instead of committing the same transaction twice. commit() always
 * takes the strict, reordering-allowed path; commitAllowingStateLoss is reached only by calling
 * commitInternal with allowStateLoss true.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/** A fragment transaction on the manager it was begun on. */
public final class TransactionBuilder {
    public final FragmentManager manager;
    public final FragmentTransaction transaction;
    /** Whether the transaction goes to the back stack. */
    public boolean onBackStack;
    /** Whether the transaction was committed. */
    public boolean committed;

    public TransactionBuilder(FragmentManager manager) {
        this.manager = manager;
        this.transaction = manager.beginTransaction();
    }

    /** Adds the fragment (op 1) into the container, or with no view when the container is 0. */
    public final void add(int containerId, Fragment fragment, String tag, int op) {
        // Only op 1, a plain add, is supported, and any other op throws before the transaction is
        // touched.
        if (op != 1) {
            throw new IllegalArgumentException("Unsupported fragment op " + op);
        }
        transaction.add(containerId, fragment, tag);
    }

    /** Commits, allowing state loss when asked. */
    public final int commitInternal(boolean allowStateLoss, boolean reorder) {
        // The flag is set before the framework call, so even a commit that throws leaves the
        // builder unable to commit again.
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        // The reorder flag decides whether the manager may reorder this transaction's operations
        // with others; commit() always passes true.
        transaction.setReorderingAllowed(reorder);
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }

    /** Hides the fragment. */
    public final void hide(Fragment fragment) {
        transaction.hide(fragment);
    }

    /** Puts the transaction on the back stack. */
    public final void addToBackStack() {
        onBackStack = true;
        // The back-stack entry is given no name.
        transaction.addToBackStack(null);
    }

    /** Commits. */
    public final int commit() {
        return commitInternal(false, true);
    }
}
