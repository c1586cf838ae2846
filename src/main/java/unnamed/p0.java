package unnamed;

import android.view.View;

/** The platform delegate that an AccessibilityDelegateCompat hands to views; it keeps its compat owner. */
public final class p0 extends View.AccessibilityDelegate {
    public final AccessibilityDelegateCompat a;

    public p0(AccessibilityDelegateCompat compat) {
        this.a = compat;
    }
}
