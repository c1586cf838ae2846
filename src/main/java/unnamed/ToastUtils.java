package unnamed;

import android.content.SharedPreferences;

/** Small helpers shared by the screens. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** The builder's text followed by the two parts. */
    public static String buildMessage(StringBuilder builder, String middle, String end) {
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }

    /** Stores the switch under the key. */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Stores the text under the key. */
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
