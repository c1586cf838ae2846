package unnamed;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;

/** appcompat's ActionMenuPresenter.OverflowMenuButton: f = its presenter. */
public class v1 extends AppCompatImageView {
    public final w1 f;

    public v1(Context context, w1 presenter) {
        super(context);
        this.f = presenter;
    }
}
