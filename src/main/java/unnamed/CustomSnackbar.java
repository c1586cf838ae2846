/*
 * Builds a snackbar-style bar from the Material snackbar content layout and keeps its timeout in
 * step with SnackbarQueue. make finds a host view group, inflates the content and sets the message
 * and duration. setAction shows or hides the action button and records whether one exists.
 * updateTimeout turns the duration into an accessibility-adjusted timeout and hands it to the
 * queue, whose lock guards the current and next records.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class CustomSnackbar extends TransientBar {
    /**
     * Theme attributes read by make; when either resolves to no resource, the design layout is
     * inflated instead of the mtrl one.
     */
    public static final int[] ATTRS = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final AccessibilityManager accessibilityManager;
    /**
     * Set by setAction and read by updateTimeout to ask for a longer timeout when there is a
     * control to reach.
     */
    public boolean hasAction;

    public CustomSnackbar(Context context, ViewGroup viewGroup, SnackbarContentLayout content, SnackbarContentLayout contentCallback) {
        super(context, viewGroup, content, contentCallback);
        this.accessibilityManager = (AccessibilityManager) viewGroup.getContext().getSystemService("accessibility");
    }

    public static CustomSnackbar make(View view, String text, int duration) {
        ViewGroup viewGroup = null;
        // Walk up to a CoordinatorLayout or the content frame, remembering the last FrameLayout passed
        do {
            if (view instanceof CoordinatorLayout) {
                viewGroup = (ViewGroup) view;
                break;
            }
            // An ordinary FrameLayout is only a fallback: the search keeps climbing and each later
            // match overwrites it, so the outermost one wins when no better parent exists.
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    viewGroup = (ViewGroup) view;
                    break;
                }
                viewGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);
        // Reached only when the parent chain holds neither kind of layout.
        if (viewGroup == null) {
            Errors.illegalArgument("No suitable parent found from the given view. Please provide a valid view.");
            return null;
        }
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray attributes = context.obtainStyledAttributes(ATTRS);
        int resourceId = attributes.getResourceId(0, -1);
        int resourceId2 = attributes.getResourceId(1, -1);
        attributes.recycle();
        // attachToRoot is false, so the host only supplies layout parameters here.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
        CustomSnackbar customSnackbar = new CustomSnackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
        ((SnackbarContentLayout) customSnackbar.view.getChildAt(0)).getMessageView().setText(text);
        customSnackbar.duration = duration;
        return customSnackbar;
    }

    public final void setAction(String actionText, View.OnClickListener listener) {
        Button actionView = ((SnackbarContentLayout) this.view.getChildAt(0)).getActionView();
        // Null or empty text hides the button and drops its listener.
        if (TextUtils.isEmpty(actionText)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            this.hasAction = false;
        } else {
            this.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            // The caller's listener is wrapped in SnackbarActionClick together with this bar.
            actionView.setOnClickListener(new SnackbarActionClick(this, listener));
        }
    }

    public final void updateTimeout() {
        boolean isNext;
        SnackbarQueue manager = SnackbarQueue.getInstance();
        int recommendedTimeoutMillis = -2;
        // -2 is passed through untouched, so an indefinite bar gets no computed timeout.
        if (this.duration != -2) {
            // 3 = icons and text, 4 = controls when an action is shown
            int flags = this.hasAction ? 4 : 0;
            // flags | 3 gives 3 without an action and 7 with one; the system may return a longer
            // value than the requested duration.
            recommendedTimeoutMillis = this.accessibilityManager.getRecommendedTimeoutMillis(this.duration, flags | 3);
        }
        ManagerCallback callback = this.managerCallback;
        synchronized (manager.lock) {
            // For the bar already showing, the new timeout replaces the old one, and any pending
            // handler message for that record is removed before rescheduling.
            if (manager.isCurrent(callback)) {
                WeakHolder current = (WeakHolder) manager.current;
                current.priority = recommendedTimeoutMillis;
                ((Handler) manager.handler).removeCallbacksAndMessages(current);
                manager.scheduleTimeout((WeakHolder) manager.current);
                return;
            }
            WeakHolder next = (WeakHolder) manager.next;
            if (next == null || next.target.get() != callback) {
                isNext = false;
            } else {
                isNext = true;
            }
            // Otherwise the bar becomes the next record, reusing the existing one when it already
            // belongs to this callback.
            if (isNext) {
                ((WeakHolder) manager.next).priority = recommendedTimeoutMillis;
            } else {
                manager.next = new WeakHolder(recommendedTimeoutMillis, callback);
            }
            WeakHolder current = (WeakHolder) manager.current;
            // When there is no current record, or cancel returns false for it, the current slot is
            // cleared and the next record is shown at once.
            if (current == null || !manager.cancel(current, 4)) {
                manager.current = null;
                manager.showNext();
            }
        }
    }
}
