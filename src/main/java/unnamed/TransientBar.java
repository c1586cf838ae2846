/*
 * Base for transient bars that wrap their content in a FrameLayout and leave the timing to the
 * shared SnackbarQueue. show and dismiss only ask the queue; showView and hideView attach the view
 * to or remove it from targetParent and then report onShown or onDismissed back to the queue
 * through managerCallback. duration is read at the moment show is called, so it must be set first.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Material's BaseTransientBottomBar as its subclasses use it: view wraps the content, shown in
 * the target parent for duration ms (-2 indefinite, -1 short, 0 long) through the snackbar queue.
 */
public abstract class TransientBar {
    public final Context context;
    public final ViewGroup targetParent;
    public final ViewGroup view;
    public final Object contentViewCallback;
    public final ManagerCallback managerCallback = new ManagerCallback(this);
    public int duration;

    public TransientBar(Context context, ViewGroup parent, View content, Object contentViewCallback) {
        this.context = context;
        this.targetParent = parent;
        this.contentViewCallback = contentViewCallback;
        this.view = new FrameLayout(context);
        this.view.addView(content);
    }

    /** Queues the bar to be shown. */
    public void show() {
        SnackbarQueue.getInstance().show(duration, managerCallback);
    }

    /** Takes the bar down with the given dismiss event. */
    public void dismiss(int event) {
        SnackbarQueue.getInstance().dismiss(managerCallback, event);
    }

    void showView() {
        // Skips addView when the bar is already attached, since adding a view that already has a
        // parent throws.
        if (view.getParent() == null) {
            targetParent.addView(view);
        }
        SnackbarQueue.getInstance().onShown(managerCallback);
    }

    void hideView(int event) {
        // The view is removed before the queue is told of the dismissal.
        targetParent.removeView(view);
        SnackbarQueue.getInstance().onDismissed(managerCallback);
    }
}
