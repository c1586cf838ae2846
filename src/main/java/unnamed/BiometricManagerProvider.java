/*
 * Looks up the platform BiometricManager by class through getSystemService, which gives null when
 * the device offers no such service.
 */
package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/** The platform's biometric manager, or null where there is none. */
public final class BiometricManagerProvider {
    private BiometricManagerProvider() {
    }

    public static BiometricManager getManager(Context context) {
        return context.getSystemService(BiometricManager.class);
    }
}
