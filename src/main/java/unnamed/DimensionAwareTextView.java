/*
 * TextView that, after applying a text appearance, also sets its line height from that appearance
 * when a theme boolean is true. The size comes from the first listed styleable index that yields a
 * non-negative pixel size, with theme attribute references resolved through the current theme.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public final class DimensionAwareTextView extends AppCompatTextView {
    @Override 
    public final void setTextAppearance(final Context context, final int resId) {
        super.setTextAppearance(context, resId);
        if (ThemeAttributes.resolveBoolean(context.getTheme(), 2130969881, true)) {
            final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, Styleables.MATERIAL_TEXT_APPEARANCE);
            final int lineHeight = firstDimensionPixelSize(this.getContext(), obtainStyledAttributes, 2, 4);
            obtainStyledAttributes.recycle();
            // -1 means neither index held a usable dimension, so the line height is left
            // unchanged.
            if (lineHeight >= 0) {
                this.setLineHeight(lineHeight);
            }
        }
    }
    
    public static int firstDimensionPixelSize(final Context context, final TypedArray typedArray, final int... indices) {
        int size = -1;
        // The loop ends at the first non-negative size, so with no indices or no usable value the
        // result stays -1; for example an unset index 2 gives -1 and index 4 is then tried.
        for (int i = 0; i < indices.length && size < 0; ++i) {
            final int index = indices[i];
            final TypedValue typedValue = new TypedValue();
            // an attribute reference is resolved against the theme
            if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
                // typedValue.data holds the referenced attribute's id, so it is looked up in the
                // theme and read at position 0 of the new array.
                final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[] { typedValue.data });
                size = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                obtainStyledAttributes.recycle();
            }
            else {
                size = typedArray.getDimensionPixelSize(index, -1);
            }
        }
        return size;
    }

    public DimensionAwareTextView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
    }
}
