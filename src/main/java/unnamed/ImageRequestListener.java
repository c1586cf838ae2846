/*
 * Ties an image request's finish to removing its key from the tracker, with an AtomicBoolean
 * shared with other code.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Ends the tracking of an image request once it finishes, whatever the outcome. */
public final class ImageRequestListener {
    public final ImageLoadTracker tracker;
    public final SpanConfig key;
    public final AtomicBoolean finished;

    public ImageRequestListener(ImageLoadTracker tracker, SpanConfig key, AtomicBoolean finished) {
        this.tracker = tracker;
        this.key = key;
        this.finished = finished;
    }

    public void onFinished() {
        // getAndSet returns the old flag: a call that flips it from false only marks it and
        // returns, and the key leaves tracker.requests only on a call made when the flag was
        // already true.
        if (!finished.getAndSet(true)) {
            return;
        }
        tracker.requests.remove(key);
    }
}
