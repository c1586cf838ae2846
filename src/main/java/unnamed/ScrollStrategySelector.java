package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollStrategySelector {

    public final ScrollFeedbackStrategy strategy;

    public ScrollStrategySelector(NestedScrollView nestedScrollView) {
        // API 35 and up uses the platform feedback bound to the view. Older releases get a no-op
        // feedback, which never sees the view.
        if (Build.VERSION.SDK_INT >= 35) {
            this.strategy = new PlatformScrollFeedback(nestedScrollView);
        } else {
            this.strategy = new NoScrollFeedback((byte) 1);
        }
    }
}
