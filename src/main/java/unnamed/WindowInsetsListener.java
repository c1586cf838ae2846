/*
 * Single-method callback that maps the insets a view receives to the insets passed on.
 */
package unnamed;

import android.view.View;

/** Told of the window insets a view receives; returns the insets passed on. */
public interface WindowInsetsListener {
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
