package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Small helpers over platform and AndroidX calls. */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** 0 when the permission is granted, -1 when not. */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
