/*
 * Animator listener that redraws the drawable's stroke at a fixed 12-pixel width, using each
 * frame's animated colour. Both type values run the same code.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

public final class StrokeColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final GradientDrawable drawable;

    public StrokeColorUpdater(GradientDrawable gradientDrawable, byte b) {
        this.type = b;
        this.drawable = gradientDrawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object animatedValue;
        switch (this.type) {
            case 0:
                valueAnimator.getClass();
                animatedValue = valueAnimator.getAnimatedValue();
                // The animated value must be a non-null Integer colour, as produced by an int or
                // ARGB animator; a float animator fails the cast.
                animatedValue.getClass();
                // The width passed to setStroke is in pixels.
                this.drawable.setStroke(12, ((Integer) animatedValue).intValue());
                return;
            default:
                valueAnimator.getClass();
                animatedValue = valueAnimator.getAnimatedValue();
                animatedValue.getClass();
                this.drawable.setStroke(12, ((Integer) animatedValue).intValue());
                return;
        }
    }
}
