/*
 * Small helpers that store preferences, show a toast, and join strings or start StringBuilders
 * from fixed parts.
 */
package unnamed;

import android.content.SharedPreferences;

public final class FileUtils {
    private FileUtils() {
    }

    /** Stores the text under the key. */
    public static void putString(SharedPreferences prefs, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        prefs.edit().putString(key, value).apply();
    }

    public static String concatLong(String prefix, long value) {
        // For example, concatLong("id=", 5) gives "id=5".
        return prefix + value;
    }

    /** A StringBuilder that starts with the three given strings. */
    public static StringBuilder startBuilderOf(String first, String second, String third) {
        // A null argument is appended as the text "null".
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /** Stores the flag under the key. */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** A StringBuilder that starts with the prefix, the number and the suffix. */
    public static StringBuilder startBuilder(long value, String prefix, String suffix) {
        // new StringBuilder(prefix) throws NullPointerException for a null prefix, unlike append.
        // For example, startBuilder(5, "(", ")") gives "(5)".
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The number between the prefix and the suffix. */
    public static String wrap(long value, String prefix, String suffix) {
        // For example, wrap(3, "[", "]") gives "[3]".
        return prefix + value + suffix;
    }

    /** Shows the text in a toast of the duration (0 short, 1 long) over the fragment. */
    public static void showToast(int duration, androidx.fragment.app.Fragment fragment, String text) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        android.widget.Toast.makeText(fragment.requireContext(), text, duration).show();
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder concatBuilder(String first, String second, String third, String fourth, String fifth) {
        // Works like startBuilderOf, but chains five parts through append.
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
