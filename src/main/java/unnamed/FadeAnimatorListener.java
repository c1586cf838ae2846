/*
 * Finishes a cross-fade between two text views for an IndicatorController. On start the incoming
 * view is shown at alpha 0. On end the controller takes endState and forgets its animator, the
 * outgoing view is hidden, and the incoming view is reset to full alpha at its rest position.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final IndicatorController owner;
    public final byte endState;
    public final TextView hideTarget;
    /**
     * A value of 1 also clears the controller's errorView text when the outgoing view is hidden;
     * any other value leaves it.
     */
    public final byte clearText;
    public final TextView showTarget;

    public FadeAnimatorListener(IndicatorController owner, int endState, TextView hideTarget, int clearText, TextView showTarget) {
        this.owner = owner;
        this.endState = (byte) endState;
        this.hideTarget = hideTarget;
        this.clearText = (byte) clearText;
        this.showTarget = showTarget;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        IndicatorController owner = this.owner;
        owner.currentState = this.endState;
        owner.runningAnimator = null;
        TextView hideTarget = this.hideTarget;
        if (hideTarget != null) {
            hideTarget.setVisibility(View.INVISIBLE);
            if (this.clearText == 1) {
                TextView errorView = owner.errorView;
                if (errorView != null) {
                    errorView.setText(null);
                }
            }
        }

        TextView showTarget = this.showTarget;
        if (showTarget != null) {
            // Resets whatever the animation left behind, so an ended or cancelled fade still
            // leaves the view fully shown.
            showTarget.setTranslationY(0.0F);
            showTarget.setAlpha(1.0F);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        TextView showTarget = this.showTarget;
        if (showTarget != null) {
            showTarget.setVisibility(View.VISIBLE);
            showTarget.setAlpha(0.0F);
        }
    }
}
