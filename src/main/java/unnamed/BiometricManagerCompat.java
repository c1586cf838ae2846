/*
 * Wraps the platform's canAuthenticate(int) call, which returns a BiometricManager status code for
 * the given authenticator flags.
 */
package unnamed;

import android.hardware.biometrics.BiometricManager;

/** Asks whether the given authenticators can be used now; 0 means they can. */
public final class BiometricManagerCompat {
    private BiometricManagerCompat() {
    }

    public static int canAuthenticate(BiometricManager manager, int authenticators) {
        return manager.canAuthenticate(authenticators);
    }
}
