/*
 * Keeps the biometric preference in step with a settings switch. Turning it off stores false at
 * once. Turning it on stores true only when the device reports that strong biometrics can be used;
 * otherwise the switch is set back off and a short toast explains why.
 */
package unnamed;

public final class BiometricSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment host;
    public final com.google.android.material.materialswitch.MaterialSwitch switchView;
    public final SharedPreferencesHelper prefs;

    public BiometricSwitchListener(SettingsFragment host, SharedPreferencesHelper prefs, com.google.android.material.materialswitch.MaterialSwitch switchView) {
        this.host = host;
        this.prefs = prefs;
        this.switchView = switchView;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            android.hardware.biometrics.BiometricManager biometricManager = BiometricManagerProvider.getManager(host.requireContext().getApplicationContext());
            int canAuthenticate;
            if (biometricManager == null) {
                android.util.Log.e("BiometricManager", "Failure in canAuthenticate(). BiometricManager was null.");
                // Any nonzero result counts as unavailable, so a missing manager takes the same
                // path as a device without biometrics.
                canAuthenticate = 1;
            } else {
                // 15 requests strong biometrics; 0 means they can be used
                canAuthenticate = BiometricManagerCompat.canAuthenticate(biometricManager, 15);
            }
            // Only this zero result stores true; every other code leaves the stored value
            // untouched.
            if (canAuthenticate == 0) {
                prefs.setBiometricEnabled(true);
            } else {
                // A switch does not call its listener for a change made inside that listener, so
                // the stored preference keeps the off value the switch showed.
                switchView.setChecked(false);
                android.widget.Toast.makeText(host.requireContext(), "No biometrics available", android.widget.Toast.LENGTH_SHORT).show();
            }
        } else {
            prefs.setBiometricEnabled(false);
        }
    }
}
