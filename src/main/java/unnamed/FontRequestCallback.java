/*
 * Applies an asynchronously fetched font to a TextView that is held only weakly. onFontRetrieved
 * first rebuilds the typeface with the requested weight and italic flag. Only if the helper still
 * has an async font pending does it record the typeface and apply it. An attached view gets the
 * change posted to its queue, and a detached view has it set directly.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontRequestCallback extends TypefaceCallback {
    public final TextAppearanceHelper holder;
    public final int weight;
    public final int style;
    public final WeakReference viewRef;

    public FontRequestCallback(TextAppearanceHelper holder, int weight, int style, WeakReference viewRef) {
        this.holder = holder;
        this.weight = weight;
        this.style = style;
        this.viewRef = viewRef;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        int weight = this.weight;
        // A weight of -1 keeps the fetched face as it is. Otherwise italic comes from style's
        // ITALIC bit; for example, weight 700 with style 3 (bold italic) yields a weight-700
        // italic face.
        if (weight != -1) {
            typeface = Typeface.create(typeface, weight, (this.style & Typeface.ITALIC) != 0);
        }
        TextAppearanceHelper helper = this.holder;
        // When no async font is pending, the fetched typeface is dropped and the helper is not
        // touched.
        if (helper.asyncFontPending) {
            helper.fontTypeface = typeface;
            // The typeface is recorded on the helper before this check, so a view already
            // collected still leaves fontTypeface updated.
            TextView textView = (TextView) this.viewRef.get();
            if (textView == null) {
                return;
            }
            if (textView.isAttachedToWindow()) {
                // When the view is attached, the change runs later from the view's message queue
                // with the helper's style, not inline.
                textView.post(new TypefaceApplyTask(textView, typeface, helper.fontStyle));
            } else {
                int fontStyle = helper.fontStyle;
                HelperState state = FontVariationHelper.STATE;
                // Variation settings are cleared while the typeface is set, then restored.
                String fontVariationSettings = textView.getFontVariationSettings();
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    FontVariationHelper.setFontVariationSettings(textView, null);
                }
                textView.setTypeface(typeface, fontStyle);
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    FontVariationHelper.setFontVariationSettings(textView, fontVariationSettings);
                }
            }
        }
    }
}
