package unnamed;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

/** AndroidX's one-shot pre-draw listener under the name the listeners use. */
public final class PreDrawHelper {
    private PreDrawHelper() {
    }

    /** Runs the action once, just before the view is next drawn. */
    public static OneShotPreDrawListener add(View view, Runnable action) {
        return OneShotPreDrawListener.add(view, action);
    }
}
