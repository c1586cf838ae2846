/*
 * Handles back in three steps, in order: a child back stack of a visible fragment, then the
 * activity's back stack, then finishing the activity.
 */
package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.github.tellerix.oxproxion.MainActivity;

/**
 * Back closes what a shown screen put over itself (the chat's saved chats list), else goes to the
 * previous screen, and from the chat screen closes the activity.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackPressedCallback(MainActivity activity) {
        // The callback is enabled from the start, so it always takes back presses away from the
        // default handling.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Fragments are checked in getFragments order, and the first visible one with child
        // entries wins.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.isVisible() && fragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
                fragment.getChildFragmentManager().popBackStack();
                // Only one child entry is popped, and the outer back stack is left alone.
                return;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            // With both stacks empty, back closes the activity outright.
            activity.finish();
        }
    }
}
