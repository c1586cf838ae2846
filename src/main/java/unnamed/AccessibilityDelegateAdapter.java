package unnamed;

import android.view.View;

/** The platform delegate that an AccessibilityDelegateCompat hands to views; it keeps its compat owner. */
public final class AccessibilityDelegateAdapter extends View.AccessibilityDelegate {
    public final AccessibilityDelegateCompat compat;

    public AccessibilityDelegateAdapter(AccessibilityDelegateCompat compat) {
        this.compat = compat;
    }
}
