/*
 * Reads the Android SDK level once, when the class loads, and stores null where the Android
 * classes are absent.
 */
package unnamed;

import android.os.Build;

/** Facts about the platform the app runs on. */
public final class PlatformInfo {
    /** The Android SDK version, or null off Android. */
    public static final Integer sdkVersion = readSdkVersion();

    private PlatformInfo() {
    }

    private static Integer readSdkVersion() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable notAndroid) {
            return null;
        }
    }
}
