/*
 * Layout listener that asks the carousel layout manager to lay out again, by posting a task,
 * whenever the view's size changes.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only width and height are compared. A move from left 0, right 100 to left 10, right 110
        // keeps the width at 100, so nothing is posted.
        if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
            return;
        }
        // Posting queues the task on the view's thread instead of running it inside this layout
        // callback.
        view.post(new CarouselRelayoutTask(this.layoutManager, (byte) 1));
    }
}
