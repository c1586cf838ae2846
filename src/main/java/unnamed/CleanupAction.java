/*
 * Undoes a listener registration when invoked, choosing the work by kind. Kind 0 clears every
 * pending callback and message on a Handler target and then unregisters a LocationRequestListener
 * from a LocationManager. Every other kind removes an OnPreDrawListener from a view's
 * ViewTreeObserver. The cause argument is not used, and Unit is returned in every case.
 */
package unnamed;

import android.location.LocationManager;
import android.os.Handler;
import android.view.ViewTreeObserver;

import kotlin.Unit;

public final class CleanupAction implements ActionSink {

    public final Object manager;

    public final Object listener;

    public final byte kind;

    public final Object target;

    public CleanupAction(Object target, Object manager, Object listener, byte kind) {
        this.kind = kind;
        this.target = target;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final Object accept(Object cause) {
        byte kind = this.kind;
        Unit result = Unit.INSTANCE;
        Object listener = this.listener;
        Object manager = this.manager;
        Object target = this.target;
        // Only kind 0 has its own branch; any other byte takes the pre-draw path, so its fields
        // must hold a ViewRef, a ViewTreeObserver and an OnPreDrawListener.
        switch (kind) {
            default:
                ViewRef viewRef = (ViewRef) target;
                ViewTreeObserver observer = (ViewTreeObserver) manager;
                ViewTreeObserver.OnPreDrawListener preDrawListener = (ViewTreeObserver.OnPreDrawListener) listener;
                // An observer that is no longer alive cannot be used, so removal goes through the
                // observer the view currently returns instead.
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(preDrawListener);
                } else {
                    viewRef.view.getViewTreeObserver()
                            .removeOnPreDrawListener(preDrawListener);
                }
                break;
            case 0:
                ((Handler) target).removeCallbacksAndMessages(null);
                try {
                    LocationManager locationManager = (LocationManager) manager;
                    // Any exception from removeUpdates is swallowed, so cleanup still returns
                    // Unit.
                    locationManager.removeUpdates((LocationRequestListener) listener);
                } catch (Exception ignored) {
                }
        }
        return result;
    }
}
