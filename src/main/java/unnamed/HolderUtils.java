/*
 * Builds the ResourceHolder on the application context rather than on the given one, so an
 * Activity passed in is not retained.
 */
package unnamed;

import android.content.Context;

/** Makes the shared resource holder. */
public final class HolderUtils {
    private HolderUtils() {
    }

    public static ResourceHolder createHolder(Context context) {
        return new ResourceHolder(context.getApplicationContext());
    }
}
