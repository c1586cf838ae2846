/*
 * Base font callback whose failure handler does nothing, so subclasses need only implement
 * onFontRetrieved.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;

/** AndroidX ResourcesCompat.FontCallback; a failed retrieval is ignored unless overridden. */
public abstract class TypefaceCallback extends ResourcesCompat.FontCallback {
    @Override
    public void onFontRetrievalFailed(int reason) {
    }
}
