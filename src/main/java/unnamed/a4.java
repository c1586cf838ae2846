package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

/** Posted after a carousel's size changes: asks its layout manager for a fresh layout. */
public final class a4 implements Runnable {
    public final CarouselLayoutManager a;
    public final byte b;

    public a4(CarouselLayoutManager layoutManager, byte kind) {
        this.a = layoutManager;
        this.b = kind;
    }

    @Override
    public final void run() {
        a.requestLayout();
    }
}
