/*
 * Routes clicks on the system messages screen: one listener class serves both buttons and picks
 * its action from the kind byte fixed at construction, acting on the fragment it holds.
 */
package unnamed;

import android.view.View;

/** The system messages screen's buttons: kind 0 the toolbar's back arrow, kind 1 the add button. */
public final class SystemMessagesClickListener implements View.OnClickListener {
    public final SystemMessagesFragment fragment;
    public final byte kind;

    public SystemMessagesClickListener(SystemMessagesFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 0 takes the else branch.
        if (kind == 0) {
            fragment.getParentFragmentManager().popBackStack();
        } else {
            fragment.showEditDialog(null);
        }
    }
}
