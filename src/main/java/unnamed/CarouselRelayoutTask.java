/*
 * A runnable that asks a carousel layout manager for a new layout pass when run.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

/** Posted after a carousel's size changes: asks its layout manager for a fresh layout. */
public final class CarouselRelayoutTask implements Runnable {
    public final CarouselLayoutManager layoutManager;
    public final byte kind;

    public CarouselRelayoutTask(CarouselLayoutManager layoutManager, byte kind) {
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // requestLayout only schedules the pass; the layout itself happens on a later frame.
        layoutManager.requestLayout();
    }
}
