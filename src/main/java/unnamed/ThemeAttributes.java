/*
 * Resolves a theme attribute to a boolean, with a fallback.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/** Theme attribute lookups. */
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    /** The boolean a theme attribute resolves to, or the default when it is unset or not a boolean. */
    public static boolean resolveBoolean(Resources.Theme theme, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed to their final value. Once the type is
        // boolean, any non-zero data counts as true.
        if (theme.resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
