/*
 * Turns platform callbacks into Lifecycle events and sends each to dispatch. dispatch wraps the
 * event in a LifecycleEventHolder and passes it, with the activity, to
 * ActivityLifecycleHelper.registerCallback. The headless fragment reports START, RESUME, PAUSE and
 * STOP from its own callbacks, while LifecycleCallbacks, registered as activity callbacks, reports
 * CREATE and DESTROY. Each fragment callback calls super first, so the platform's own work for
 * that stage is done before the event goes out.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

/** The report fragment: a headless platform fragment that reports lifecycle events. */
public class ReportFragment extends android.app.Fragment {

    /** Reports an event to the activity's lifecycle when it keeps one as a registry. */
    static void dispatch(Activity activity, Lifecycle.Event event) {
        ActivityLifecycleHelper.registerCallback(activity, new LifecycleEventHolder(event));
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatch(getActivity(), Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatch(getActivity(), Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatch(getActivity(), Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatch(getActivity(), Lifecycle.Event.ON_STOP);
    }

    /** Activity callbacks that report create and destroy. */
    public static final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        public static final Companion Companion = new Companion();

        public static final class Companion {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            // Reported from the post-created callback rather than from onActivityCreated, so
            // CREATE comes after the activity's own onCreate.
            dispatch(activity, Lifecycle.Event.ON_CREATE);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            // Sent from the pre-destroyed callback, so DESTROY goes out before the activity's
            // onDestroy runs.
            dispatch(activity, Lifecycle.Event.ON_DESTROY);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
