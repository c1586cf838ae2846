/*
 * Animator listener that copies each animated value to the text view's color. The animator must
 * produce Integer values, such as those of an ARGB evaluator, or the cast throws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

/** Gives the text view each color of a running color animation (kind 0: the model name's flash). */
public final class TextColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;
    public final byte kind;

    public TextColorUpdater(TextView textView, byte kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        textView.setTextColor((Integer) animator.getAnimatedValue());
    }
}
