/*
 * Coordinates snackbars so that one shows at a time with at most one waiting, all under a single
 * lock. Bars are known only through weak references to their callbacks. show queues a bar as next
 * and asks the current one to leave; onDismissed then promotes next, and onShown starts the
 * current bar's timeout on the main-thread handler. Timeouts are posted with the holder as their
 * token, which lets each step cancel one holder's pending timeout without touching the other's.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Material's SnackbarManager: one bar shows at a time (current), one waits (next); each shown bar
 * times out after its duration (priority field of its WeakHolder).
 */
public final class SnackbarQueue {
    private static SnackbarQueue instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WeakHolder current;
    public WeakHolder next;

    /**
     * Created on the first call and then kept for the process.
     */
    public static SnackbarQueue getInstance() {
        if (instance == null) {
            instance = new SnackbarQueue();
        }
        return instance;
    }

    public boolean isCurrent(Callback callback) {
        // Compares identity through the weak reference, so a collected callback matches nothing.
        return current != null && current.target.get() == callback;
    }

    private boolean isNext(Callback callback) {
        return next != null && next.target.get() == callback;
    }

    public void show(int duration, Callback callback) {
        synchronized (lock) {
            // Showing the current bar again only updates its duration and restarts its timeout.
            if (isCurrent(callback)) {
                WeakHolder holder = current;
                holder.priority = duration;
                handler.removeCallbacksAndMessages(holder);
                scheduleTimeout(holder);
                return;
            }
            if (isNext(callback)) {
                // A second show of the waiting bar only updates its duration.
                next.priority = duration;
            } else {
                // Any earlier waiting bar is replaced, not queued behind this one.
                next = new WeakHolder(duration, callback);
            }
            // If the current bar can be asked to leave, it is dismissed as consecutive and next
            // shows later from onDismissed. If there is no current bar, or its callback was
            // collected, next shows at once.
            if (current == null || !cancel(current, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                current = null;
                showNext();
            }
        }
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                cancel(current, event);
            } else if (isNext(callback)) {
                cancel(next, event);
            }
        }
    }

    public void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                // The timeout starts only when the bar reports it is visible, not when show was
                // requested.
                scheduleTimeout(current);
            }
        }
    }

    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                if (next != null) {
                    // Example: with A current and B waiting, A's onDismissed makes B current and
                    // calls its show.
                    showNext();
                }
            }
        }
    }

    /** Times the holder's bar out after its duration: -2 never, -1 short (1.5 s), 0 long (2.75 s). */
    public void scheduleTimeout(WeakHolder holder) {
        if (holder.priority == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            return;
        }
        // Positive durations are milliseconds; LENGTH_SHORT gives 1500 and any other non-positive
        // value gives 2750. Example: priority 4000 waits 4 s, while 0 (long) waits 2.75 s.
        int delay = holder.priority > 0 ? holder.priority : holder.priority == BaseTransientBottomBar.LENGTH_SHORT ? 1500 : 2750;
        // Drops any earlier timeout for this holder, so only one is ever pending.
        handler.removeCallbacksAndMessages(holder);
        handler.postAtTime(() -> {
            synchronized (lock) {
                // The holder may have left both slots before the timeout fires; then nothing is
                // dismissed.
                if (current == holder || next == holder) {
                    cancel(holder, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT);
                }
            }
        }, holder, SystemClock.uptimeMillis() + delay);
    }

    /** Dismisses the holder's bar with the event; false when its bar is gone. */
    public boolean cancel(WeakHolder holder, int event) {
        Callback callback = (Callback) holder.target.get();
        if (callback == null) {
            return false;
        }
        // The pending timeout is removed first, so it cannot fire for a bar that is already
        // leaving.
        handler.removeCallbacksAndMessages(holder);
        callback.dismiss(event);
        return true;
    }

    /** Shows the waiting bar, if it is still there. */
    public void showNext() {
        if (next != null) {
            current = next;
            next = null;
            // The waiting bar's callback may have been collected; then no bar shows and current
            // goes back to null.
            Callback callback = (Callback) current.target.get();
            if (callback != null) {
                callback.show();
            } else {
                current = null;
            }
        }
    }
}
