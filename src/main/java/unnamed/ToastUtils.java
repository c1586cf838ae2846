/*
 * Static helpers used by the screens: toasts shown over a fragment, single-value SharedPreferences
 * writes and string joins.
 */
package unnamed;

import android.content.SharedPreferences;

/** Small helpers shared by the screens. */
public final class ToastUtils {
    private ToastUtils() {
    }

    /** Shows the text briefly over the fragment's screen. */
    public static void showToast(androidx.fragment.app.Fragment fragment, String text) {
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is.
        android.widget.Toast.makeText(fragment.requireContext(), text, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Stores the switch under the key. */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, without reporting failure; putString does the same.
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Stores the text under the key. */
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The builder's text followed by the two parts. */
    public static String buildMessage(StringBuilder builder, String middle, String end) {
        // The builder is changed in place, so a caller who reuses it also sees the appended parts.
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }

    /** Same as buildMessage. */
    public static String n(StringBuilder builder, String middle, String end) {
        return buildMessage(builder, middle, end);
    }

    /** Shows the text in a toast of the duration (0 short, 1 long) over the fragment. */
    public static void show(int duration, androidx.fragment.app.Fragment fragment, String text) {
        // The duration goes straight to Toast as its length constant, so it is meaningful only as
        // LENGTH_SHORT or LENGTH_LONG.
        android.widget.Toast.makeText(fragment.requireContext(), text, duration).show();
    }

    public static String concatMessage(String prefix, String message) {
        // Plain concatenation; a null on either side appears as the text "null".
        return prefix + message;
    }
}
