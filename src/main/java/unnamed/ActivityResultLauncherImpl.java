/*
 * Launches an activity-result request through a shared registry. launch looks up the request code
 * stored for this launcher's key, records the key in launchedKeys and passes the code, contract
 * and input to the registry's onLaunch. If onLaunch throws, the key is removed from launchedKeys
 * and the exception is rethrown. A key with no request code is reported through
 * ErrorReporter.illegalState. unregister releases the key through the same registry.
 */
package unnamed;

import java.util.ArrayList;

public final class ActivityResultLauncherImpl extends BaseLauncher {
    /**
     * Chooses a branch of the switch in launch, but both branches run identical steps, so every
     * value of mode behaves the same.
     */
    public final byte mode;
    public final LauncherRegistry registry;
    public final String key;
    public final ResultContract contract;

    public ActivityResultLauncherImpl(LauncherRegistry registry, String key, ResultContract contract, byte mode) {
        this.mode = mode;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        byte mode = this.mode;
        ResultContract contract = this.contract;
        String key = this.key;
        LauncherRegistry registry = this.registry;
        switch (mode) {
            case 0:
                ArrayList launchedKeys = registry.launchedKeys;
                // A missing entry means the key has no request code in the registry; a present one
                // is unboxed from Number.
                Object requestCode = registry.keyToRequestCode.get(key);
                if (requestCode != null) {
                    int intValue = ((Number) requestCode).intValue();
                    // The key is added before onLaunch and removed in the catch, so after a failed
                    // launch launchedKeys is as it was before the call.
                    launchedKeys.add(key);
                    try {
                        registry.onLaunch(intValue, contract, input);
                        return;
                    } catch (Exception e) {
                        launchedKeys.remove(key);
                        throw e;
                    }
                }
                // Reached only when the key has no request code.
                ErrorReporter.illegalState("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                return;
            default:
                ArrayList launchedKeys2 = registry.launchedKeys;
                Object requestCode2 = registry.keyToRequestCode.get(key);
                if (requestCode2 != null) {
                    int intValue2 = ((Number) requestCode2).intValue();
                    launchedKeys2.add(key);
                    try {
                        registry.onLaunch(intValue2, contract, input);
                        return;
                    } catch (Exception e) {
                        launchedKeys2.remove(key);
                        throw e;
                    }
                }
                ErrorReporter.illegalState("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                return;
        }
    }

    public final void unregister() {
        this.registry.unregister(this.key);
    }
}
