/*
 * Opens links clicked in rendered text.
 */
package unnamed;

import android.view.View;

/** Opens a link that was clicked in rendered text. */
public interface LinkResolver {
    void resolve(View view, String link);
}
