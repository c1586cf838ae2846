package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Material's SnackbarManager: one bar shows at a time (current), one waits (next); each shown bar
 * times out after its duration (priority field of its WeakHolder).
 */
public final class SnackbarQueue {
    private static SnackbarQueue instance;

    public final Object lock = new Object();
    public final Object handler = new Handler(Looper.getMainLooper());
    public Object current;
    public Object next;

    public static SnackbarQueue getInstance() {
        if (instance == null) {
            instance = new SnackbarQueue();
        }
        return instance;
    }

    public boolean isCurrent(Callback callback) {
        return current != null && ((WeakHolder) current).target.get() == callback;
    }

    private boolean isNext(Callback callback) {
        return next != null && ((WeakHolder) next).target.get() == callback;
    }

    public void show(int duration, Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                WeakHolder holder = (WeakHolder) current;
                holder.priority = duration;
                ((Handler) handler).removeCallbacksAndMessages(holder);
                scheduleTimeout(holder);
                return;
            }
            if (isNext(callback)) {
                ((WeakHolder) next).priority = duration;
            } else {
                next = new WeakHolder(duration, callback);
            }
            if (current == null || !cancel((WeakHolder) current, 4)) {
                current = null;
                showNext();
            }
        }
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                cancel((WeakHolder) current, event);
            } else if (isNext(callback)) {
                cancel((WeakHolder) next, event);
            }
        }
    }

    public void onShown(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout((WeakHolder) current);
            }
        }
    }

    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    /** Times the holder's bar out after its duration: -2 never, -1 short (1.5 s), 0 long (2.75 s). */
    public void scheduleTimeout(WeakHolder holder) {
        if (holder.priority == -2) {
            return;
        }
        int delay = holder.priority > 0 ? holder.priority : holder.priority == -1 ? 1500 : 2750;
        Handler main = (Handler) handler;
        main.removeCallbacksAndMessages(holder);
        main.postAtTime(() -> {
            synchronized (lock) {
                if (current == holder || next == holder) {
                    cancel(holder, 2);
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
        ((Handler) handler).removeCallbacksAndMessages(holder);
        callback.dismiss(event);
        return true;
    }

    /** Shows the waiting bar, if it is still there. */
    public void showNext() {
        if (next != null) {
            current = next;
            next = null;
            Callback callback = (Callback) ((WeakHolder) current).target.get();
            if (callback != null) {
                callback.show();
            } else {
                current = null;
            }
        }
    }
}
