/*
 * Passes touches that fall outside a dialog's content area to the dialog, rewriting a lift as
 * ACTION_OUTSIDE. The content rectangle is shifted by the left and top of a Rect captured at
 * construction.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int offsetLeft;
    public final int offsetTop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.offsetLeft = rect.left;
        this.offsetTop = rect.top;
        ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        int left = content.getLeft() + this.offsetLeft;
        int right = content.getWidth() + left;
        int top = content.getTop() + this.offsetTop;
        int bottom = content.getHeight() + top;
        // Touches inside the shifted content bounds return false, so normal view handling
        // proceeds.
        if (new RectF(left, top, right, bottom).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // obtain makes a copy, so changing its action leaves the caller's event untouched.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
