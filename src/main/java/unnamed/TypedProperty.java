/*
 * Property of a View whose get and set switch on kind: kind 6 reads and writes the transition
 * alpha as a Float, and every other kind reads and writes the clip bounds as a Rect. Values pass
 * through as Object, so the value given to set must match the kind's type.
 */
package unnamed;

import android.graphics.Rect;
import android.util.Property;
import android.view.View;

/** A view property for transitions, picked by kind: 6 is the view's transition alpha, 7 its clip bounds. */
public final class TypedProperty extends Property<View, Object> {
    public final byte kind;

    public TypedProperty(Class type, String name, byte kind) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public Object get(View view) {
        switch (kind) {
            case 6:
                // The float is boxed into a Float, the type set expects back.
                return view.getTransitionAlpha();
            default:
                return view.getClipBounds();
        }
    }

    @Override
    public void set(View view, Object value) {
        switch (kind) {
            case 6:
                view.setTransitionAlpha((Float) value);
                break;
            // Every kind other than 6 is treated as clip bounds, not only 7, and a null Rect
            // clears the clip.
            default:
                view.setClipBounds((Rect) value);
                break;
        }
    }
}
