/*
 * Hands out a request code and key for each launcher and forwards launches and unregistrations to
 * it.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Keeps the launchers registered with the activity, each under its key and request code. */
public final class LauncherRegistry {
    /**
     * Shared by all registries and bumped once per register call, so the first key is
     * "launcher_rq#65536".
     */
    private static int nextRequestCode = 0x10000;

    public final ArrayList launchedKeys = new ArrayList();
    public final LinkedHashMap keyToRequestCode = new LinkedHashMap();
    private final LinkedHashMap launchers = new LinkedHashMap();

    public static ActivityResultLauncherImpl register(ActivityResultLauncher<Object> launcher, ResultContract contract) {
        LauncherRegistry registry = new LauncherRegistry();
        // Each call builds a fresh registry that holds only this one launcher.
        int requestCode = nextRequestCode++;
        String key = "launcher_rq#" + requestCode;
        registry.keyToRequestCode.put(key, requestCode);
        registry.launchers.put(requestCode, launcher);
        return new ActivityResultLauncherImpl(registry, key, contract, (byte) 0);
    }

    /**
     * The request code must have been registered; the contract is not used here.
     */
    @SuppressWarnings("unchecked")
    public void onLaunch(int requestCode, ResultContract contract, Object input) {
        ((ActivityResultLauncher<Object>) launchers.get(requestCode)).launch(input);
    }

    public void unregister(String key) {
        launchedKeys.remove(key);
        // For an unknown key the request code is null, no launcher is found, and nothing is
        // unregistered.
        Object requestCode = keyToRequestCode.remove(key);
        Object launcher = launchers.remove(requestCode);
        if (launcher != null) {
            ((ActivityResultLauncher) launcher).unregister();
        }
    }
}
