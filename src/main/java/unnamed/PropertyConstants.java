/*
 * Builds typed property objects in the static initializer: a Float translationAlpha held in
 * TRANSLATION_ALPHA_PROPERTY and a Rect clipBounds one.
 */
package unnamed;

import android.graphics.Rect;

public abstract class PropertyConstants {
    public static final TypedProperty TRANSLATION_ALPHA_PROPERTY;

    static {
        TRANSLATION_ALPHA_PROPERTY = new TypedProperty(Float.class, "translationAlpha", (byte) 6);
        new TypedProperty(Rect.class, "clipBounds", (byte) 7);
    }
}
