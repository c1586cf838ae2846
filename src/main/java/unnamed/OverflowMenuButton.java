/*
 * An image view for the overflow menu button that keeps a fixed reference to the presenter which
 * shows and hides its menu.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** appcompat's ActionMenuPresenter.OverflowMenuButton, holding its presenter. */
public class OverflowMenuButton extends AppCompatImageView {
    public final OverflowMenuPresenter presenter;

    public OverflowMenuButton(Context context, OverflowMenuPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }
}
