package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollStrategySelector {

    public final wj1 strategy;

    public ScrollStrategySelector(NestedScrollView nestedScrollView) {
        // API 35 and up uses the platform feedback bound to the view. Older releases get a no-op
        // feedback, which never sees the view.
        if (Build.VERSION.SDK_INT >= 35) {
            this.strategy = new vj1(nestedScrollView);
        } else {
            this.strategy = new hj1((byte) 1);
        }
    }
}
