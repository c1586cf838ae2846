/*
 * Passes the confirmation-required flag straight to the given platform BiometricPrompt builder,
 * adding nothing.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricPromptCompat {

    public static void setConfirmationRequired(
            BiometricPrompt.Builder builder,
            boolean requireConfirmation) {
        builder.setConfirmationRequired(requireConfirmation);
    }
}
