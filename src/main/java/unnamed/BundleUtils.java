/*
 * Fetches a nested bundle by key and fails with IllegalArgumentException when getBundle gives
 * null, as it does for an absent or non-bundle value.
 */
package unnamed;

import android.os.Bundle;

/** Reads a bundle stored under a key, which must be there. */
public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle requireBundle(Bundle bundle, String key) {
        Bundle value = bundle.getBundle(key);
        if (value == null) {
            throw new IllegalArgumentException("No valid saved state was found for the key '" + key + "'.");
        }
        return value;
    }
}
