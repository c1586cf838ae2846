/*
 * Holds one mutable FragmentManager reference, which stays null until assigned.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

/** Holds what an authentication request runs on. */
public final class AuthenticationHolder {
    public FragmentManager fragmentManager;
}
