/*
 * Passes the authenticator flags unchanged to BiometricPrompt.Builder.setAllowedAuthenticators.
 * That method exists only from Android 11 (API 30), so callers check the version first.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

/** Sets which authenticators a prompt allows. */
public final class AuthenticatorsSetter {
    private AuthenticatorsSetter() {
    }

    public static void setAllowedAuthenticators(BiometricPrompt.Builder builder, int authenticators) {
        builder.setAllowedAuthenticators(authenticators);
    }
}
