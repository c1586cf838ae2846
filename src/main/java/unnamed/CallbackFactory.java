/*
 * Builds a platform BiometricPrompt callback that forwards each outcome to an AuthCallbackAdapter.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

/** Platform prompt callbacks that forward to the adapter. */
public final class CallbackFactory {
    private CallbackFactory() {
    }

    public static BiometricPrompt.AuthenticationCallback createCallback(AuthCallbackAdapter adapter) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                adapter.onError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // The AuthenticationResult is dropped; only the fact of success reaches the
                // adapter.
                adapter.onSuccess();
            }

            @Override
            public void onAuthenticationFailed() {
                // Called for a single rejected attempt, which the platform sends without ending
                // the prompt.
                adapter.onFailure();
            }
        };
    }
}
