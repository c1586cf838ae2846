/*
 * Manages the error and helper captions shown under a TextInputLayout. addIndicator places caption
 * views in a row that is built on first use. The caption state (0 none, 1 error, 2 helper, as
 * getIndicatorView maps them) moves from currentState to nextState through changeCaptionState,
 * either at once or through fade and slide animators built by addFadeAnimators. resetErrorState
 * and shouldAnimate decide the target state and whether to animate, and after any change the host
 * layout's background, label and box state are refreshed.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.motion.MotionUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class IndicatorController {
    public final Context context;
    public final TextInputLayout inputLayout;
    public LinearLayout indicatorArea;
    /**
     * Number of views added and not yet removed; when it drops to 0 the row is hidden.
     */
    public int viewCount;
    public FrameLayout helperFrame;
    /**
     * The latest animator set, kept so cancelRunningAnimation can stop it before a new change.
     */
    public AnimatorSet runningAnimator;
    public AppCompatTextView errorView;
    public AppCompatTextView helperView;
    public boolean errorEnabled;
    public CharSequence errorText;
    public boolean helperTextEnabled;
    public CharSequence helperText;
    public int errorTextAppearance;
    public int helperTextAppearance;
    public ColorStateList errorTextColors;
    public ColorStateList hintTextColors;
    public Typeface typeface;
    public CharSequence hintText;
    public int hintTextAppearance;
    /**
     * Caption state now shown and the state being moved to, using the numbering of
     * getIndicatorView.
     */
    public byte currentState;
    public byte nextState;
    public final TimeInterpolator fadeOutInterpolator;
    public final TimeInterpolator fadeInInterpolator;
    public final TimeInterpolator translationInterpolator;
    public final float translationYOffset;
    public final int showDuration;
    public final int hideDuration;
    public final int inDuration;

    public IndicatorController(TextInputLayout inputLayout) {
        Context context = inputLayout.getContext();
        this.context = context;
        this.inputLayout = inputLayout;
        // Distance an incoming caption slides down from above its resting place.
        this.translationYOffset = context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
        // Theme durations in milliseconds, with fallbacks used when the theme sets none: 217 for
        // the slide and 167 for each fade.
        this.inDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationLong1, 217);
        this.showDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationMedium4, 167);
        this.hideDuration = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationLong1, 167);
        this.translationInterpolator = MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingEmphasizedInterpolator, AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
        TimeInterpolator linearInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
        // Fades in use the emphasized easing and fades out the linear one, each defaulting to a
        // linear interpolator.
        this.fadeInInterpolator = MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingEmphasizedInterpolator, linearInterpolator);
        this.fadeOutInterpolator = MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingLinearInterpolator, linearInterpolator);
    }

    public final void addIndicator(AppCompatTextView view, int type) {
        // The row is built on first use: full width and wrap-content height under the input
        // layout, with a weighted FrameLayout of zero width that takes all space left over by
        // other indicators.
        if (this.indicatorArea == null && this.helperFrame == null) {
            Context context = this.context;
            LinearLayout linearLayout = new LinearLayout(context);
            this.indicatorArea = linearLayout;
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextInputLayout textInputLayout = this.inputLayout;
            textInputLayout.addView(this.indicatorArea, -1, -2);
            FrameLayout frameLayout = new FrameLayout(context);
            this.helperFrame = frameLayout;
            this.indicatorArea.addView(frameLayout, new LinearLayout.LayoutParams(0, -2, 1.0f));
            // Padding copies the edit text's own padding, so it is only set once an edit text
            // exists.
            if (textInputLayout.getEditText() != null) {
                updateIndicatorPadding();
            }
        }
        // Types 0 and 1 share the frame and stack on top of each other; any other type gets its
        // own wrap-content slot after it in the row.
        if (type == 0 || type == 1) {
            this.helperFrame.setVisibility(View.VISIBLE);
            this.helperFrame.addView(view);
        } else {
            this.indicatorArea.addView(view, new LinearLayout.LayoutParams(-2, -2));
        }
        this.indicatorArea.setVisibility(View.VISIBLE);
        this.viewCount++;
    }

    public final void updateIndicatorPadding() {
        LinearLayout linearLayout = this.indicatorArea;
        // Without the row or an edit text there is nothing to align, so the call does nothing.
        if (linearLayout == null || this.inputLayout.getEditText() == null) {
            return;
        }
        TextInputLayout textInputLayout = this.inputLayout;
        View editText = textInputLayout.getEditText();
        Context context = this.context;
        boolean largeFontScale = MaterialResources.isFontScaleAtLeast1_3(context);
        LinearLayout area = this.indicatorArea;
        int paddingStart = editText.getPaddingStart();
        // At a font scale of 1.3 or more, fixed dimensions replace the edit text's horizontal
        // padding; otherwise the captions line up with the field's start and end padding.
        if (largeFontScale) {
            paddingStart = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
        }
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
        if (largeFontScale) {
            dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top);
        }
        int paddingEnd = editText.getPaddingEnd();
        if (largeFontScale) {
            paddingEnd = context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal);
        }
        area.setPaddingRelative(paddingStart, dimensionPixelSize, paddingEnd, 0);
    }

    public final void cancelRunningAnimation() {
        AnimatorSet animatorSet = this.runningAnimator;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    // Fades the indicator in when it is the target state, out when it is the state being left
    public final void addFadeAnimators(ArrayList list, boolean enabled, AppCompatTextView textView, int type, int fromState, int toState) {
        // Nothing is added for a disabled caption, a missing view, or a type that is neither the
        // source nor the target state.
        if (textView == null || !enabled) {
            return;
        }
        boolean show;
        if (type != toState) {
            if (type == fromState) {
                show = false;
            } else {
                return;
            }
        } else {
            show = true;
        }
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(textView, View.ALPHA, show ? 1.0f : 0.0f);
        int hideDuration = this.hideDuration;
        alphaAnimator.setDuration(show ? this.showDuration : hideDuration);
        alphaAnimator.setInterpolator(show ? this.fadeInInterpolator : this.fadeOutInterpolator);
        // When leaving a visible caption, the incoming one waits hideDuration so the outgoing fade
        // finishes first; coming from state 0 it starts at once.
        if (type == toState && fromState != 0) {
            alphaAnimator.setStartDelay(hideDuration);
        }
        list.add(alphaAnimator);
        // The slide is added only in the same case: for example, 1 to 2 gives the helper a delayed
        // fade-in plus a slide from -translationYOffset to 0 over inDuration, while the error
        // fades out at once over hideDuration.
        if (toState == type && fromState != 0) {
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(textView, View.TRANSLATION_Y, -this.translationYOffset, 0.0f);
            translationAnimator.setDuration(this.inDuration);
            translationAnimator.setInterpolator(this.translationInterpolator);
            translationAnimator.setStartDelay(hideDuration);
            list.add(translationAnimator);
        }
    }

    /**
     * Maps a state to its caption view; 0 and unknown states have none.
     */
    public final TextView getIndicatorView(int state) {
        if (state == 1) {
            return this.errorView;
        }
        if (state != 2) {
            return null;
        }
        return this.helperView;
    }

    public final void resetErrorState() {
        this.errorText = null;
        cancelRunningAnimation();
        // Leaving the error state targets the helper only when helper text is enabled and
        // non-empty, and no caption otherwise; in any other state nextState keeps its value.
        if (this.currentState == 1) {
            this.nextState = (!this.helperTextEnabled || TextUtils.isEmpty(this.helperText)) ? (byte) 0 : (byte) 2;
        }
        // shouldAnimate compares the error view's text with an empty string.
        changeCaptionState(this.currentState, this.nextState, shouldAnimate(this.errorView, ""));
    }

    public final void removeIndicator(AppCompatTextView indicator, int type) {
        ViewGroup viewGroup = this.indicatorArea;
        if (viewGroup == null) {
            return;
        }
        if ((type == 0 || type == 1) && this.helperFrame != null) {
            this.helperFrame.removeView(indicator);
        } else {
            viewGroup.removeView(indicator);
        }
        // The count falls by one on each call, and at 0 the whole row is hidden.
        int count = this.viewCount - 1;
        this.viewCount = count;
        if (count == 0) {
            this.indicatorArea.setVisibility(View.GONE);
        }
    }

    public final boolean shouldAnimate(AppCompatTextView textView, CharSequence newText) {
        TextInputLayout textInputLayout = this.inputLayout;
        // Animates only when the layout is laid out and enabled, and not when the state is
        // unchanged and the view already shows newText.
        return textInputLayout.isLaidOut() && textInputLayout.isEnabled() && !(this.nextState == this.currentState && textView != null && TextUtils.equals(textView.getText(), newText));
    }

    public final void changeCaptionState(int fromState, int toState, boolean animate) {
        // Equal states change nothing and also skip the refresh of the input layout.
        if (fromState == toState) {
            return;
        }
        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            this.runningAnimator = animatorSet;
            ArrayList list = new ArrayList();
            // Only the helper (2) and error (1) captions get animators; the listener receives both
            // views and states, and currentState is not assigned on this path.
            addFadeAnimators(list, this.helperTextEnabled, this.helperView, 2, fromState, toState);
            addFadeAnimators(list, this.errorEnabled, this.errorView, 1, fromState, toState);
            AnimatorSetCompat.playTogether(animatorSet, list);
            TextView fromView = getIndicatorView(fromState);
            TextView toView = getIndicatorView(toState);
            animatorSet.addListener(new FadeAnimatorListener(this, toState, fromView, fromState, toView));
            animatorSet.start();
        } else if (fromState != toState) {
            if (toState != 0) {
                TextView toView = getIndicatorView(toState);
                if (toView != null) {
                    toView.setVisibility(View.VISIBLE);
                    toView.setAlpha(1.0f);
                }
            }
            // The old caption becomes INVISIBLE rather than GONE, keeping its space; an error
            // caption also loses its text.
            if (fromState != 0) {
                TextView fromView = getIndicatorView(fromState);
                if (fromView != null) {
                    fromView.setVisibility(View.INVISIBLE);
                    if (fromState == 1) {
                        fromView.setText(null);
                    }
                }
            }
            this.currentState = (byte) toState;
        }
        // Both paths end by refreshing the edit text background, the label state with the same
        // animate flag, and the box state.
        InputLayoutRefresh textInputLayout = new InputLayoutRefresh(this.inputLayout);
        textInputLayout.updateEditTextBackground();
        textInputLayout.updateLabelState(animate, false);
        textInputLayout.updateTextInputBoxState();
    }
}
