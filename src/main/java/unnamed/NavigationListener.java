/*
 * Handles toolbar navigation clicks by popping the back stack of the fragment's parent fragment
 * manager, for the kinds listed.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/** A screen's toolbar navigation; kinds 7, 11 (markdown viewer) and 19 (saved chats): back to the screen it was opened from. */
public final class NavigationListener implements View.OnClickListener {
    public final Fragment fragment;
    public final byte kind;

    public NavigationListener(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind falls through the switch, so the click does nothing.
        switch (kind) {
            case 7:
            case 11:
            case 19:
                // popBackStack is asynchronous, so the pop happens when the fragment manager next
                // runs its pending transactions.
                fragment.getParentFragmentManager().popBackStack();
                break;
        }
    }
}
