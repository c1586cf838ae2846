package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import com.google.android.material.animation.AnimationUtils;

/** Material's shared interpolators: the standard easing curve and a linear one. */
public final class Interpolators {
    public static final TimeInterpolator easing = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
    public static final LinearInterpolator linear = new LinearInterpolator();

    private Interpolators() {
    }
}
